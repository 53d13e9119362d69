/*
 * Negative-button handler for the reset dialog in SettingsItemClickListener; its click does
 * nothing, so the dialog just closes.
 */
package garbetix.bbs.forum.util;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
	@SuppressWarnings("unused")
	private Shezhi settings;

	CancelClickListener(Shezhi settings) {
		this.settings = settings;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
