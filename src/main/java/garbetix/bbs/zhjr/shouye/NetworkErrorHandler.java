/*
 * Handler that DetailActivity posts LoadPageRunnable through. A what-1 message hides the progress
 * bar, shows the error image and retry button, shows a connection-error toast and connects retry
 * to RetryClickListener, which is given this handler.
 */
package garbetix.bbs.zhjr.shouye;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import garbetix.bbs.forum.util.ToastUtil;

final class NetworkErrorHandler extends Handler 
{
	final DetailActivity activity;
	
	NetworkErrorHandler(DetailActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) 
	{
		super.handleMessage(msg);
		switch (msg.what) 
		{
		case 1:
			ConnectivityManager connectivityManager = 
				(ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE);
			// Stores the current network state on the activity when the error view appears.
			activity.networkInfo = connectivityManager.getActiveNetworkInfo();
			activity.progressBar.setVisibility(View.INVISIBLE);
			activity.retryButton.setVisibility(View.VISIBLE);
			activity.errorImage.setVisibility(View.VISIBLE);
			ToastUtil.show(activity, " 网络连接错误！");
			// Each error sets a new retry listener; setOnClickListener replaces the old one, so
			// only one is active.
			activity.retryButton.setOnClickListener(new RetryClickListener(this));
			break;
		}
	}
}
