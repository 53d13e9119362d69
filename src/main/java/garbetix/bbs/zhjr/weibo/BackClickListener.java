/*
 * Back-button click handler: steps the activity's WebView one page back in its history, or, when
 * there is none, changes the back button's background and shows a toast.
 */
package garbetix.bbs.zhjr.weibo;

import android.view.View;

import garbetix.bbs.zhjr.R;
import garbetix.bbs.forum.util.ToastUtil;

final class BackClickListener implements View.OnClickListener {
	private WeiboActivity activity;

	BackClickListener(WeiboActivity a) {
		activity = a;
	}

	public final void onClick(View v) {
		if (activity.webView.canGoBack()) {
			activity.forwardButton.setBackgroundResource(R.drawable.jw_2a);
			activity.webView.goBack();
		} else {
			activity.backButton.setBackgroundResource(R.drawable.jw_2hf);
			ToastUtil.show(activity, " 不能后退了！");
		}
	}
}
