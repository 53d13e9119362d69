/*
 * Confirm button of the reset dialog. It writes "11" under key "item" in the private "data"
 * preferences, closes the dialog and posts message 6 so DownloadHandler shows the success toast.
 */
package garbetix.bbs.forum.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Message;

final class ResetConfirmListener implements DialogInterface.OnClickListener {

	private Shezhi settings;

	ResetConfirmListener(Shezhi settings) {
		this.settings = settings;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		SharedPreferences spf = this.settings.getSharedPreferences("data", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = spf.edit();
		editor.putString("item", "11");
		// commit writes synchronously, so the value is stored before the toast message is queued.
		editor.commit();
		dialog.dismiss();
		Message message = new Message();
		message.what = 6;
		this.settings.downloadHandler.sendMessage(message);
	}
}
