package garbetix.bbs.forum.util;

final class ReloadThread extends Thread {
	private WebshowHolder holder;

	ReloadThread(WebshowHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void run() {
		this.holder.activity.reload();
	}
}
