/*
 * Turns message codes into UI changes for MoreDateListActivity on the thread that created it. Code
 * 0 reloads the current page, 1 parses responseData and shows the list, 2 hides the load-more
 * controls, and 3 shows the offline error with a retry button.
 */
package garbetix.bbs.zhjr.login;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import garbetix.bbs.forum.util.ToastUtil;

final class MoreDateListHandler extends Handler {

	MoreDateListHandler(MoreDateListActivity activity) {
		this.activity = activity;
	}

	final MoreDateListActivity activity;

	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			activity.loadPage(activity.pageIndex);
			break;
		case 2:
			activity.loadMoreText.setVisibility(View.GONE);
			activity.loadMoreButton.setVisibility(View.GONE);
			break;
		case 1:
			// Parsing runs before notifyDataSetChanged so the adapter's getCount already sees the
			// new rows.
			MoreDateListActivity.parseData(activity, activity.responseData);
			
			activity.timer.cancel();
			activity.loadMoreButton.setVisibility(View.VISIBLE);
			activity.loadMoreText.setVisibility(View.GONE);
			activity.errorImage.setVisibility(View.GONE);
			activity.progressBar.setVisibility(View.GONE);
			activity.retryButton.setVisibility(View.INVISIBLE);
			activity.moreDateAdapter.notifyDataSetChanged();
			break;
		case 3:
			// Network state is read again here so the activity's networkInfo is current when retry
			// is pressed.
			ConnectivityManager conn = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
			activity.networkInfo = conn.getActiveNetworkInfo();
			ToastUtil.show(activity,
					" 网络连接错误！");
			activity.progressBar.setVisibility(View.GONE);
			activity.loadMoreText.setVisibility(View.GONE);
			activity.loadMoreButton.setVisibility(View.GONE);
			activity.moreDateAdapter.notifyDataSetChanged();
			activity.errorImage.setVisibility(View.VISIBLE);
			activity.retryButton.setVisibility(View.VISIBLE);
			// Each offline message attaches a new retry listener built with this handler.
			activity.retryButton.setOnClickListener(new MoreDataClickListener(
					this));
			break;
		}
	}
}
