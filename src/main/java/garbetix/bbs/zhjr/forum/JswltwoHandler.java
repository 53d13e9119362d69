/*
 * Handler that turns the numeric codes sent by the loading thread and the click listeners into
 * view changes on the activity, so those views are changed on the handler's thread rather than the
 * sender's.
 */
package garbetix.bbs.zhjr.forum;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import garbetix.bbs.forum.util.ToastUtil;

final class JswltwoHandler extends Handler {
	final JswltwoActivity activity;

	JswltwoHandler(JswltwoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			// Code 0 loads the page named by the shared static pageNumber, which senders set
			// before sending.
			activity.loadPage(JswltwoActivity.pageNumber);
			break;
		case 1:
			// Code 1 means a non-empty response arrived: it is parsed, the timeout timer that the
			// loading thread created is cancelled, and the load-more button is shown.
			JswltwoActivity.parseData(activity, activity.responseData);
			activity.refreshTimer.cancel();
			activity.loadMoreButton.setVisibility(View.VISIBLE);
			activity.pageText.setVisibility(View.GONE);
			activity.errorImage.setVisibility(View.GONE);
			activity.progressBar.setVisibility(View.GONE);
			activity.retryButton.setVisibility(View.INVISIBLE);
			activity.resultAdapter.notifyDataSetChanged();
			break;

		case 2:
			activity.pageText.setVisibility(View.GONE);
			activity.loadMoreButton.setVisibility(View.GONE);
			break;
		case 3:
			// Code 3 is the failure path: it rechecks connectivity, shows the error image and a
			// toast, and shows a retry button whose listener is rebuilt on each failure.
			ConnectivityManager connectivity = (ConnectivityManager) activity
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			activity.networkInfo = connectivity.getActiveNetworkInfo();
			activity.pageText.setVisibility(View.GONE);
			activity.loadMoreButton.setVisibility(View.GONE);
			activity.progressBar.setVisibility(View.GONE);
			activity.resultAdapter.notifyDataSetChanged();
			activity.errorImage.setVisibility(View.VISIBLE);
			ToastUtil.show(activity, " 网络连接错误！");
			activity.retryButton.setVisibility(View.VISIBLE);
			activity.retryButton
					.setOnClickListener(new RefreshClickListener(this));
			break;
		default:
			break;

		}

	}
}
