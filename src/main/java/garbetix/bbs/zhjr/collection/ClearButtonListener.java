/*
 * Handles the favourites clear button by building a confirmation dialog on the Collection
 * activity, with ClearConfirmListener on the confirm choice and ClearCancelListener on the cancel
 * choice.
 */
package garbetix.bbs.zhjr.collection;

import android.app.AlertDialog;
import android.view.View;

final class ClearButtonListener implements View.OnClickListener 
{
	private Collection collection;
	
	ClearButtonListener(Collection collection)
	{
		this.collection = collection;
	}
	
	public final void onClick(View v) 
	{
		// The builder is kept on the shared Collection field, so each click replaces the one
		// before.
		collection.dialogBuilder = new AlertDialog.Builder(collection);
		collection.dialogBuilder.setTitle("我的收藏");
		collection.dialogBuilder.setMessage("是否清除所有数据");
		collection.dialogBuilder.setPositiveButton("确定", new ClearConfirmListener(collection));
		collection.dialogBuilder.setNegativeButton("取消", new ClearCancelListener(collection));
		collection.dialogBuilder.show();
	}
}
