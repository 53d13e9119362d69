/*
 * Button handler for the update prompt built in VersionCheckHandler; it closes the clicked dialog
 * and starts nothing else.
 */
package garbetix.bbs.forum.util;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
	@SuppressWarnings("unused")
	private VersionCheckHandler parent;

	DismissClickListener(VersionCheckHandler parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
