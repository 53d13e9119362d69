/*
 * Runs on DetailActivity's errorHandler to load the page. It checks connectivity again, then
 * either shows the progress bar and loads the activity's url, or sends a what-1 message that
 * brings up the network error view.
 */
package garbetix.bbs.zhjr.shouye;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Message;
import android.view.View;

final class LoadPageRunnable implements Runnable
{
	private DetailActivity activity;
	
	LoadPageRunnable(DetailActivity activity)
	{
		this.activity = activity;
	}
	
	public final void run() 
	{
		// Fetched again on every run, so a retry or refresh acts on the current network and not
		// the one from onCreate.
		activity.networkInfo = ((ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if(activity.networkInfo != null && activity.networkInfo.isAvailable())
		{
			activity.progressBar.setVisibility(View.VISIBLE);
			activity.webView.loadUrl(activity.url);
		}
		else
		{
			Message message = new Message();
			message.what = 1;
			activity.errorHandler.sendMessage(message);
		}
	}
}
