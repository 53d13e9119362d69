/*
 * Thread that calls postFeedback on the listener's activity, so the submission leaves the clicking
 * thread.
 */
package garbetix.bbs.forum.util;

final class RefreshThread extends Thread {
	/** 需要使用的activity **/
	private SubmitClickListener owner;

	RefreshThread(SubmitClickListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void run() {
		this.owner.activity.postFeedback();
	}
}
