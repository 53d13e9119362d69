package garbetix.bbs.zhjr.login;

/**
 * Runs activity.checkLogin() off the UI thread so the network call does not block it.
 */
final class LoginThread extends Thread {	
	private LoginClickListener loginListener;
	
	LoginThread(LoginClickListener loginListener) {
		super();
		this.loginListener = loginListener;
	}
	
	@Override
	public final void run() 
	{
		loginListener.activity.checkLogin();
	}
}
