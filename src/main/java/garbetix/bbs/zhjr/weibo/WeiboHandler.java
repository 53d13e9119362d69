/*
 * Handler bound to the activity; message 1, sent when a load fails or no network is found, hides
 * the progress bar, shows the error image and retry button with a toast, and points the retry
 * button at a reload, while other codes are ignored.
 */
package garbetix.bbs.zhjr.weibo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import garbetix.bbs.forum.util.ToastUtil;

final class WeiboHandler extends Handler {
	final WeiboActivity activity;

	WeiboHandler(WeiboActivity a) {
		activity = a;
	}

	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		default:
			break;
		case 1:
			ConnectivityManager connectivityManager = (ConnectivityManager) activity
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			activity.networkInfo = connectivityManager.getActiveNetworkInfo();
			activity.progressBar.setVisibility(View.INVISIBLE);
			activity.retryButton.setVisibility(View.VISIBLE);
			activity.errorImage.setVisibility(View.VISIBLE);
			ToastUtil.show(activity, " 网络连接错误！");
			activity.retryButton.setOnClickListener(new RetryClickListener(
					this));
			break;
		}

	}
}
