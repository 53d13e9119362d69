/*
 * A one-shot background thread that prints a fixed marker line to standard output, then hands its
 * LoginActivity to the static checkRegistered.
 */
package garbetix.bbs.zhjr.login;

final class AutoLoginThread extends Thread {
	
	private LoginActivity activity;
	
	AutoLoginThread(LoginActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void run() 
	{
		System.out.println("返回的数据url返回的数据url返回的数据url");
		// Runs checkRegistered off the UI thread.
		LoginActivity.checkRegistered(activity);
	}
}
