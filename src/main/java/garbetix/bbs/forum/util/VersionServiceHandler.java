/*
 * Polls the shared HomeActivity.downloadProgress for VersionService. Above 99 it cancels
 * notification 0 and stops the service. Otherwise it redraws progress only when the value has
 * grown, starts FlagResetThread, and records the value as the service's last progress.
 */
package garbetix.bbs.forum.util;

import android.os.Handler;
import android.os.Message;

import garbetix.bbs.zhjr.home.HomeActivity;

final class VersionServiceHandler extends Handler {
	final VersionService service;

	VersionServiceHandler(VersionService service) {
		this.service = service;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (HomeActivity.downloadProgress > 99) {
			this.service.notificationManager.cancel(0);
			this.service.stopSelf();
		} else {
			// Comparing against the last recorded value skips redraws when the download has not
			// advanced.
			if (HomeActivity.downloadProgress > this.service.progress) {
				VersionService.showProgress(this.service, HomeActivity.downloadProgress);
			}
			new FlagResetThread(this).start();
			this.service.progress = HomeActivity.downloadProgress;
		}
	}
}
