/*
 * Update button of the version prompt: it starts the update through startUpdate on the handler's
 * Shezhi activity, then closes the dialog.
 */
package garbetix.bbs.forum.util;

import android.content.DialogInterface;

final class UpdateClickListener implements DialogInterface.OnClickListener {
	private VersionCheckHandler parent;

	UpdateClickListener(VersionCheckHandler parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.parent.settings.startUpdate();
		dialog.dismiss();
	}
}
