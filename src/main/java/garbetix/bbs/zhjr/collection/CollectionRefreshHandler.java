/*
 * Handler on the Collection screen: a what-1 message shows the empty placeholder and redraws the
 * list after a clear or an empty resume.
 */
package garbetix.bbs.zhjr.collection;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class CollectionRefreshHandler extends Handler 
{
	private Collection collection;
	
	CollectionRefreshHandler(Collection collection)
	{
		this.collection = collection;
	}
	
	@Override
	public final void handleMessage(Message msg) 
	{
		super.handleMessage(msg);
		switch (msg.what) 
		{
		case 1:
			collection.emptyText.setVisibility(View.VISIBLE);
			collection.emptyImage.setVisibility(View.VISIBLE);
			// requery drops the deleted rows from the adapter's cursor before the views are
			// redrawn.
			collection.cursor.requery();
			collection.listView.invalidateViews();
			break;
		}
	}
}
