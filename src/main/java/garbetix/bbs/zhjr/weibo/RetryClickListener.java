/*
 * Retry handler that reposts the activity's load task on its handler, so the network check and
 * page load run again.
 */
package garbetix.bbs.zhjr.weibo;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
	private WeiboHandler handler;

	RetryClickListener(WeiboHandler h) {
		handler = h;
	}

	public final void onClick(View v) {
		handler.activity.handler.post(handler.activity.refreshTask);
	}
}
