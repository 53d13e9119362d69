/*
 * On any message, whatever its code, closes the version-check progress dialog and shows an update
 * prompt with the activity's updateContent. The prompt's update and cancel buttons are wired to
 * their listeners.
 */
package garbetix.bbs.forum.util;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

final class VersionCheckHandler extends Handler {
	final Shezhi settings;

	VersionCheckHandler(Shezhi settings) {
		this.settings = settings;
	}

	@Override
	public final void handleMessage(Message msg) {
		this.settings.progressDialog.dismiss();
		new AlertDialog.Builder(this.settings).setTitle("新版本更新信息").setMessage(this.settings.updateContent)
				.setPositiveButton("更新", new UpdateClickListener(this))
				.setNegativeButton("取消", new DismissClickListener(this)).create().show();
	}
}
