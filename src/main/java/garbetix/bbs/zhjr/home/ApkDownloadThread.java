/*
 * Calls the activity's downloadApk with a fixed package location on its own thread, which keeps
 * the transfer off the caller's thread.
 */
package garbetix.bbs.zhjr.home;

final class ApkDownloadThread extends Thread {
	private HomeActivity activity;

	ApkDownloadThread(HomeActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		activity.downloadApk("http://server.example/GarbeTix/GarbeTix.apk");
	}
}
