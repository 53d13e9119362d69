/*
 * Shows the update dialog for any message, whatever its what code. The dialog uses the activity's
 * updateMessage as its text, with confirm and cancel buttons. VersionCheckThread posts here
 * instead of building the dialog itself, so the dialog is shown on this handler's thread.
 */
package garbetix.bbs.zhjr.home;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

final class UpdateHandler extends Handler {
	final HomeActivity activity;

	UpdateHandler(HomeActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		new AlertDialog.Builder(activity).setTitle("新版本更新信息")
				.setMessage(activity.updateMessage)
				.setPositiveButton("更新", new UpdateConfirmListener(this))
				.setNegativeButton("取消", new UpdateCancelListener(this))
				.create().show();
	}
}
