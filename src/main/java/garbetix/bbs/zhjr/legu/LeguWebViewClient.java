/*
 * Drives the activity's progress and error views from WebView events. A finished page hides them.
 * A load error, or a tapped link with no network, sends a what-1 message to the activity's
 * handler, which shows the error views.
 */
package garbetix.bbs.zhjr.legu;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import garbetix.bbs.zhjr.R;

final class LeguWebViewClient extends WebViewClient
{
	private LeguActivity activity;

	LeguWebViewClient(LeguActivity activity)
	{
		this.activity = activity;
	}

	public final void onPageFinished(WebView view, String url)
	{
		this.activity.progressBar.setVisibility(View.INVISIBLE);
		this.activity.errorImage.setVisibility(View.INVISIBLE);
		this.activity.retryButton.setVisibility(View.INVISIBLE);
		// This also hides the error views, so a successful retry clears the earlier failure
		// display.
		this.activity.webView.requestFocus();
	}

	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
	{
		Message message = new Message();
		message.what = 1;
		this.activity.handler.sendMessage(message);
	}

	public final boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		this.activity.progressBar.setVisibility(View.VISIBLE);
		ConnectivityManager connectivityManager = (ConnectivityManager)this.activity.getSystemService(Context.CONNECTIVITY_SERVICE);

		this.activity.networkInfo = connectivityManager.getActiveNetworkInfo();
		// Connectivity is checked again on each tapped link rather than reusing the result from
		// the first load.
		if ((this.activity.networkInfo != null) && (this.activity.networkInfo.isAvailable()))
		{
			this.activity.backButton.setBackgroundResource(R.drawable.jw_2);
			this.activity.forwardButton.setBackgroundResource(R.drawable.jw_2a);
			view.loadUrl(url);
		}
		else
		{
			Message message = new Message();
			message.what = 1;
			this.activity.handler.sendMessage(message);
		}

		// Returning true tells WebView not to load the link itself; the link loads only through
		// the loadUrl call above.
		return true;
	}
}
