/*
 * Retry button handler that posts the activity's loadRunnable to its errorHandler, so the load
 * runs again on that handler's looper.
 */
package garbetix.bbs.zhjr.shouye;

import android.view.View;

final class RetryClickListener
implements View.OnClickListener
{
	private NetworkErrorHandler owner;

	RetryClickListener(NetworkErrorHandler owner) 
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) 
	{
		this.owner.activity.errorHandler.post(this.owner.activity.loadRunnable);
	}
}
