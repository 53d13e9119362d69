/*
 * Starts the activity's update download and then dismisses the update dialog.
 */
package garbetix.bbs.zhjr.home;

import android.content.DialogInterface;

final class UpdateConfirmListener implements DialogInterface.OnClickListener {
	private UpdateHandler owner;

	UpdateConfirmListener(UpdateHandler owner) {
		this.owner = owner;
	}

	public final void onClick(DialogInterface dialog, int which) {
		owner.activity.downloadUpdate();
		dialog.dismiss();
	}
}
