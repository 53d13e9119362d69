/*
 * Runs the activity's performTask on a separate thread when started, and does nothing else.
 */
package garbetix.bbs.zhjr.home;

final class ActivityTaskThread extends Thread {
	private HomeActivity activity;

	ActivityTaskThread(HomeActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		activity.performTask();
	}
}
