/*
 * Only dismisses the update dialog, leaving the installed version unchanged.
 */
package garbetix.bbs.zhjr.home;

import android.content.DialogInterface;

final class UpdateCancelListener implements DialogInterface.OnClickListener {
	private UpdateHandler owner;

	UpdateCancelListener(UpdateHandler owner) {
		this.owner = owner;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
