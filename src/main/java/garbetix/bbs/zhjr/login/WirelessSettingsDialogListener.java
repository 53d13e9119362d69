/*
 * Dialog handler for the splash screen that sets actionFlag to "1", opens the system wireless
 * settings and then dismisses the dialog.
 */
package garbetix.bbs.zhjr.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class WirelessSettingsDialogListener implements DialogInterface.OnClickListener {
	private SplashscreenActivity activity;
	
	WirelessSettingsDialogListener(SplashscreenActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) 
	{
		// The flag is set before the settings screen starts, whichever button routed here.
		activity.actionFlag = "1";
		Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
		activity.startActivity(intent);
		dialog.dismiss();
	}
}
