/*
 * Timer task that reports a login timeout by sending LoginHandler message 2 with no data, which it
 * treats as a failed login.
 */
package garbetix.bbs.zhjr.login;

import android.os.Message;

import java.util.TimerTask;

final class LoginTimeoutTask extends TimerTask {	
	private LoginClickListener loginListener;
	
	LoginTimeoutTask(LoginClickListener loginListener) {
		super();
		this.loginListener = loginListener;
	}

	@Override
	public final void run()
	{
		Message message = new Message();
		message.what = 2;
		loginListener.activity.handler.sendMessage(message);
	}
}
