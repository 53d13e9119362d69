/*
 * Thread that marks the VersionService2 as no longer running, then posts an empty message to its
 * handler.
 */
package garbetix.bbs.forum.util;

import android.os.Message;

final class ServiceFlagThread extends Thread {
	private UpdateHandler owner;

	ServiceFlagThread(UpdateHandler owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void run() {
		this.owner.service.isRunning = false;
		Message msg = this.owner.service.handler.obtainMessage();
		this.owner.service.handler.sendMessage(msg);
	}

}
