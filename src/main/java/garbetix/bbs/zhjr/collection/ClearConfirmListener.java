/*
 * Confirm choice of the clear-all dialog: it deletes every row of t_test, asks the Collection
 * handler to refresh, then closes the dialog.
 */
package garbetix.bbs.zhjr.collection;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.os.Message;

final class ClearConfirmListener implements DialogInterface.OnClickListener 
{
	private Collection collection;
	
	ClearConfirmListener(Collection collection)
	{
		this.collection = collection;
	}
	
	public final void onClick(DialogInterface dialog, int which) 
	{
		SQLiteDatabase db = collection.dbHelper.getWritableDatabase();
		// A null where clause and null arguments match, and so delete, all rows.
		db.delete("t_test", null, null);
		Message message = new Message();
		// CollectionRefreshHandler acts only on what 1; it shows the empty placeholder and
		// requeries the list.
		message.what = 1;
		collection.handler.sendMessage(message);
		dialog.dismiss();
	}
}
