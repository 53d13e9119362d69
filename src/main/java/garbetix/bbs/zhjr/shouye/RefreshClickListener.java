/*
 * Refresh button: reposts LoadPageRunnable, which checks the network again and then reloads the
 * url or shows the error view.
 */
package garbetix.bbs.zhjr.shouye;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener
{
	private DetailActivity activity;
	
	RefreshClickListener(DetailActivity activity)
	{
		this.activity = activity;
	}
	
	public final void onClick(View v) 
	{
		activity.errorHandler.post(activity.loadRunnable);
	}
}
