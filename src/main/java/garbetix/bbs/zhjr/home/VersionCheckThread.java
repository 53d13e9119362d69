package garbetix.bbs.zhjr.home;

import android.os.Message;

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
			Float local = Float.valueOf(activity.localVersion);
			Float net = Float.valueOf(activity.remoteVersion);
			if (net > local) {
				Message msg = activity.updateHandler.obtainMessage();
				activity.updateHandler.sendMessage(msg);
			}
		}
	}
}
