/*
 * WebView client for Register that keeps all navigation inside the WebView and reports failures to
 * RegisterHandler as message 1. A finished page hides the loading bar and error views. A clicked
 * link shows the bar and loads only when a network is available.
 */
package garbetix.bbs.zhjr.login;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class RegisterWebViewClient extends WebViewClient {	
	private Register register;
	
	RegisterWebViewClient(Register register) {
		this.register = register;
	}
	
	@Override
	public final void onPageFinished(WebView view, String url) 
	{
		register.loadingBar.setVisibility(View.INVISIBLE);
		register.errorImage.setVisibility(View.INVISIBLE);
		register.retryButton.setVisibility(View.INVISIBLE);
		register.webView.requestFocus();
	}
	
	@Override
	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) 
	{
		Message message = new Message();
		message.what = 1;
		register.handler.sendMessage(message);
	}
	
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) 
	{
		register.loadingBar.setVisibility(View.VISIBLE);
		ConnectivityManager manager = (ConnectivityManager) register
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		register.networkInfo = manager.getActiveNetworkInfo();
		if (register.networkInfo != null && register.networkInfo.isAvailable()) 
		{
			view.loadUrl(url);
		}
		else
		{
			Message message = new Message();
			message.what = 1;
			register.handler.sendMessage(message);
		}
		// Returning true stops the WebView from loading the URL itself, so the loadUrl above is
		// the only load.
		return true;
	}
}
