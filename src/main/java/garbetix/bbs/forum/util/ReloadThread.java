/*
 * Background thread that calls WebshowActivity.sendReply with the activity held by the given
 * ReplyClickListener.
 */
package garbetix.bbs.forum.util;

final class ReloadThread extends Thread {
	private ReplyClickListener holder;

	ReloadThread(ReplyClickListener holder) {
		this.holder = holder;
	}

	@Override
	public final void run() {
		WebshowActivity.sendReply(this.holder.activity);
	}
}
