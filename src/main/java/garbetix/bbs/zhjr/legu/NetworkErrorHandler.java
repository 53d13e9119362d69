/*
 * Turns a what-1 message into the error display. It refreshes networkInfo, hides the progress bar,
 * shows the error image and retry button, shows a toast, and binds retry to a new listener that
 * posts loadRunnable.
 */
package garbetix.bbs.zhjr.legu;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import garbetix.bbs.forum.util.ToastUtil;

final class NetworkErrorHandler extends Handler
{
	final LeguActivity activity;

	NetworkErrorHandler(LeguActivity activity)
	{
		this.activity = activity;
	}

	public final void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		// Only what 1 is handled; any other value does nothing beyond the base call.
		switch (msg.what)
		{
		case 1:
			ConnectivityManager connectivityManager = (ConnectivityManager)this.activity.getSystemService(Context.CONNECTIVITY_SERVICE);

			this.activity.networkInfo = connectivityManager.getActiveNetworkInfo();

			this.activity.progressBar.setVisibility(View.INVISIBLE);

			this.activity.retryButton.setVisibility(View.VISIBLE);
			this.activity.errorImage.setVisibility(View.VISIBLE);
			ToastUtil.show(this.activity, " 网络连接错误！");

			// Each error sets a new listener that replaces the previous one, so repeated failures
			// still leave a single listener on the button.
			this.activity.retryButton.setOnClickListener(new LeguRetryClickListener(this));
		}
	}
}
