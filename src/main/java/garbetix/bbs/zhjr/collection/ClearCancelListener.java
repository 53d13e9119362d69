/*
 * Cancel choice of the clear-all dialog; its body is empty, so the stored rows are left untouched.
 */
package garbetix.bbs.zhjr.collection;

import android.content.DialogInterface;

final class ClearCancelListener implements DialogInterface.OnClickListener 
{
	private Collection collection;
	
	ClearCancelListener(Collection collection)
	{
		this.collection = collection;
	}
	
	public final void onClick(DialogInterface dialog, int which) 
	{
		
	}
}
