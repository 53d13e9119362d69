/*
 * Timer task that signals a timed-out fetch by sending message 3, the same code as an empty reply,
 * to the activity's handler.
 */
package garbetix.bbs.zhjr.login;

import android.os.Message;

import java.util.TimerTask;

final class FetchTimeoutTask extends TimerTask {

	private FetchStatusThread fetchThread;
	
	FetchTimeoutTask(FetchStatusThread fetchThread) {
		super();
		this.fetchThread = fetchThread;
	}

	@Override
	public final void run() 
	{
		Message message = new Message();
		message.what = 3;
		fetchThread.activity.handler.sendMessage(message);
	}
}
