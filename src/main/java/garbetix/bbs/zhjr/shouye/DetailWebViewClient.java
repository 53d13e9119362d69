/*
 * WebViewClient for DetailActivity that works directly on the activity's fields. When a page
 * finishes, it hides the progress bar, the error image and the retry button, and focuses the
 * WebView. A load error, or a link tapped with no network, sends what=1 to the activity's
 * errorHandler. Every link is loaded inside this same WebView, after a fresh network check.
 */
package garbetix.bbs.zhjr.shouye;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class DetailWebViewClient extends WebViewClient {
	private DetailActivity activity;

	DetailWebViewClient(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		this.activity.progressBar.setVisibility(View.INVISIBLE);
		this.activity.errorImage.setVisibility(View.INVISIBLE);
		this.activity.retryButton.setVisibility(View.INVISIBLE);
		this.activity.webView.requestFocus();
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		Message message = new Message();
		message.what = 1;
		this.activity.errorHandler.sendMessage(message);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		this.activity.progressBar.setVisibility(View.VISIBLE);
		ConnectivityManager connectivityManager = (ConnectivityManager) this.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Refreshes the activity's shared networkInfo, so code that reads it later sees the state
		// at this tap.
		this.activity.networkInfo = connectivityManager.getActiveNetworkInfo();
		if ((this.activity.networkInfo == null) || (!this.activity.networkInfo.isAvailable())) {
			Message message = new Message();
			message.what = 1;
			this.activity.errorHandler.sendMessage(message);
		} else {
			view.loadUrl(url);
		}
		// Returning true tells the WebView the client has handled the URL, whether it loaded it or
		// reported the error.
		return true;
	}
}
