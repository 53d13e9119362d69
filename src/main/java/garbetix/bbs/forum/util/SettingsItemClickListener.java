/*
 * Dispatches taps on Shezhi's settings list by row position. Row 1 starts a version check; rows 2,
 * 7 and 8 open GongnengActivity, Guanyu and FankuiActivity; row 3 asks to confirm a reset; and row
 * 5 opens the system Wi-Fi settings. Any other row does nothing. Network state is read into the
 * activity on every tap, before the switch.
 */
package garbetix.bbs.forum.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;

final class SettingsItemClickListener implements AdapterView.OnItemClickListener {
	final Shezhi settings;

	SettingsItemClickListener(Shezhi settings) {
		this.settings = settings;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		ConnectivityManager manager = (ConnectivityManager) this.settings.getSystemService(Context.CONNECTIVITY_SERVICE);
		this.settings.networkInfo = manager.getActiveNetworkInfo();
		int flag;
		NetworkInfo activeNetworkInfo;
		switch (position) {
		case 1:
			// With no available network, message 5 makes DownloadHandler show a network error
			// toast.
			if(this.settings.networkInfo == null || !this.settings.networkInfo.isAvailable()) {
				Message message = new Message();
				message.what = 5;
				this.settings.downloadHandler.sendMessage(message);
				break;
			}else {
				// Clears the shared progress counter before a new check starts.
				Shezhi.counter = 0;
				ConnectivityManager connectivityManager = (ConnectivityManager) this.settings.getSystemService(Context.CONNECTIVITY_SERVICE);
				// A stricter second test: the network must also be connected and in the CONNECTED
				// state, or the tap silently does nothing.
				if(connectivityManager == null
						|| (activeNetworkInfo = connectivityManager.getActiveNetworkInfo()) == null
						|| !activeNetworkInfo.isConnected()
						|| activeNetworkInfo.getState() != NetworkInfo.State.CONNECTED) {
					flag = 0;
				}else {
					flag = 1;
				}
				if (flag == 0) {
					break;
				}else {
					// Records the installed version of the app package. The progress dialog stays
					// up until settings.progressDialog is dismissed, which VersionCheckHandler and
					// DownloadHandler case 4 both do.
					this.settings.localVersion = Shezhi.getAppVersion(this.settings, "garbetix.bbs.zhjr");
					this.settings.progressDialog = new ProgressDialog(this.settings);
					this.settings.progressDialog.setTitle("更新版本");
					this.settings.progressDialog.setMessage("正在获取最新版本");
					this.settings.progressDialog.show();
					new VersionCheckThread(this).start();
				}
			}
			break;
		case 2:
			Intent intent = new Intent(this.settings, GongnengActivity.class);
			this.settings.startActivity(intent);
			break;
		case 3:
			this.settings.dialogBuilder = new AlertDialog.Builder(this.settings);
			this.settings.dialogBuilder.setMessage("确定要重置新手导航吗？");
			// Confirming runs ResetConfirmListener; cancelling only closes the dialog.
			this.settings.dialogBuilder.setPositiveButton("确定", new ResetConfirmListener(this.settings));
			this.settings.dialogBuilder.setNegativeButton("取消", new CancelClickListener(this.settings));
			this.settings.dialogBuilder.show();
			break;
		case 5:
			this.settings.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
			break;
		case 7:
			Intent aboutIntent = new Intent(this.settings, Guanyu.class);
			this.settings.startActivity(aboutIntent);
			break;
		case 8:
			Intent feedbackIntent = new Intent(this.settings, FankuiActivity.class);
			this.settings.startActivity(feedbackIntent);
			break;
		default:
			break;
		}
	}
}
