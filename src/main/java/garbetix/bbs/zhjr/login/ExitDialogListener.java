/*
 * Dialog handler for the splash screen that ends the app by killing its own process, whatever
 * button was pressed.
 */
package garbetix.bbs.zhjr.login;

import android.content.DialogInterface;

final class ExitDialogListener implements DialogInterface.OnClickListener {	
	private SplashscreenActivity activity;
	
	ExitDialogListener(SplashscreenActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) 
	{
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
