/*
 * Thread that runs FatieActivity.sendPost with the listener's activity, so the send leaves the
 * calling thread.
 */
package garbetix.bbs.forum.util;

final class FatieTask extends Thread {
	/** 需要使用的activity **/
	private SendClickListener owner;

	FatieTask(SendClickListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void run() {
			FatieActivity.sendPost(owner.activity);
	}
}
