/*
 * Thread that clears the service's running flag first, then sends an empty message to
 * updateHandler, so the handler sees the flag already false.
 */
package garbetix.bbs.forum.util;

import android.os.Message;

final class FlagResetThread extends Thread {
	private VersionServiceHandler owner;

	FlagResetThread(VersionServiceHandler owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void run() {
		this.owner.service.running = false;
		Message msg = this.owner.service.updateHandler.obtainMessage();
		this.owner.service.updateHandler.sendMessage(msg);
	}
}
