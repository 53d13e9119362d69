/*
 * Forward-button handler mirroring the back handler: steps the WebView one page forward and resets
 * the back button's background, or, with nothing ahead, changes the forward button's background
 * and shows a toast.
 */
package garbetix.bbs.zhjr.weibo;

import android.view.View;

import garbetix.bbs.zhjr.R;
import garbetix.bbs.forum.util.ToastUtil;

final class ForwardClickListener implements View.OnClickListener {
	private WeiboActivity activity;

	ForwardClickListener(WeiboActivity a) {
		activity = a;
	}

	public final void onClick(View v) {
		if (activity.webView.canGoForward()) {
			activity.webView.goForward();
			activity.backButton.setBackgroundResource(R.drawable.jw_2);
		} else {
			activity.forwardButton.setBackgroundResource(R.drawable.jw_2af);
			ToastUtil.show(activity, " 不能前进了！");
		}
	}
}
