/*
 * Follows the WebView's page loads for the activity: a finished page hides the progress bar, error
 * image and retry button, and a load error sends message 1 so WeiboHandler shows the error view.
 * Links followed inside the page are loaded here by hand after a network check that also resets
 * both navigation buttons.
 */
package garbetix.bbs.zhjr.weibo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import garbetix.bbs.zhjr.R;

final class WeiboWebViewClient extends WebViewClient {
	private WeiboActivity activity;

	WeiboWebViewClient(WeiboActivity a) {
		activity = a;
	}

	public final void onPageFinished(WebView view, String url) {
		activity.progressBar.setVisibility(View.INVISIBLE);
		activity.errorImage.setVisibility(View.INVISIBLE);
		activity.retryButton.setVisibility(View.INVISIBLE);
		// Gives the WebView focus once the page is shown.
		activity.webView.requestFocus();
	}

	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		Message msg = new Message();
		msg.what = 1;
		activity.handler.sendMessage(msg);
	}

	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		activity.progressBar.setVisibility(View.VISIBLE);
		ConnectivityManager connectivityManager = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		activity.networkInfo = connectivityManager.getActiveNetworkInfo();
		if ((activity.networkInfo == null)
				|| (!activity.networkInfo.isAvailable())) {
			Message message = new Message();
			message.what = 1;
			activity.handler.sendMessage(message);
		} else {
			// Resets both buttons to their jw_2 and jw_2a backgrounds, replacing the jw_2hf or
			// jw_2af set when a back or forward step had nowhere to go.
			activity.backButton.setBackgroundResource(R.drawable.jw_2);
			activity.forwardButton.setBackgroundResource(R.drawable.jw_2a);
			// Only the microblog's own pages reach the activity as "jump"; before API 11 it can't be
			// taken back.
			if (url.startsWith("http://v.example/")) {
				view.addJavascriptInterface(activity, "jump");
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				view.removeJavascriptInterface("jump");
			}
			view.loadUrl(url);
		}
		// Returning true keeps the WebView from loading the URL itself; the loadUrl above does it,
		// or nothing does when offline.
		return true;
	}

}
