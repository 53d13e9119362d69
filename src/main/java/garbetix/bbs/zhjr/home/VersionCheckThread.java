/*
 * Fetches the remote version on a background thread and stores it in the activity. When
 * Shezhi.isNewer(remote, local) returns true, it posts an empty message to updateHandler, which
 * shows the update dialog. A null fetch result skips the check entirely.
 */
package garbetix.bbs.zhjr.home;

import android.os.Message;

import garbetix.bbs.forum.util.Shezhi;

final class VersionCheckThread extends Thread {
	private HomeActivity activity;

	VersionCheckThread(HomeActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		activity.remoteVersion = activity.fetchVersion("http://server.example/GarbeTix/version_android.xml");
		if (activity.remoteVersion != null) {
			System.out.println("本地" + activity.localVersion);
			System.out.println("网路" + activity.remoteVersion);
			if (Shezhi.isNewer(activity.remoteVersion, activity.localVersion)) {
				Message msg = activity.updateHandler.obtainMessage();
				activity.updateHandler.sendMessage(msg);
			}
		}
	}
}
