/*
 * WebViewClient for LookActivity that drives its progress bar around page loads. A link tap shows
 * the bar and then either loads the page in place or, with no available network, posts message 0
 * to the activity's handler. A finished load hides the bar and the logo and shows a toast.
 */
package garbetix.bbs.forum.util;

import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class LookWebViewClient extends WebViewClient {
	private LookActivity activity;

	LookWebViewClient(LookActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		this.activity.progressBar.setVisibility(View.GONE);
		this.activity.logoView.setVisibility(View.GONE);
		ToastUtil.show(this.activity, " 发帖成功！");
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		// Blanks the current WebView content when a load fails.
		this.activity.webView.clearView();
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		this.activity.progressBar.setVisibility(View.VISIBLE);

		
		// Uses the NetworkInfo the activity stored earlier without re-querying it, so it reflects
		// connectivity at the time it was read.
		if (activity.networkInfo == null || !activity.networkInfo.isAvailable()) {
			Message message = new Message();
			message.what = 0;
			activity.messageHandler.sendMessage(message);
		} else {
			view.loadUrl(url);
		}
		// Returning true keeps navigation inside this WebView; any load was already started above.
		return true;
	}
}
