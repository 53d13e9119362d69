/*
 * Loads the Register page URL into its WebView with the loading bar shown. When no network is
 * available, it instead sends message 1 so the handler shows the network-error view.
 */
package garbetix.bbs.zhjr.login;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Message;
import android.view.View;

final class LoadPageRunnable implements Runnable {
	private Register register;
	
	LoadPageRunnable(Register register) {
		this.register = register;
	}
	
	@Override
	public final void run()
	{	
		// The network state is read anew on each load.
		register.networkInfo = ((ConnectivityManager) register
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// A null NetworkInfo means there is no active network, so that case also takes the error
		// path.
		if (register.networkInfo == null || !register.networkInfo.isAvailable())
		{
			Message message = new Message();
			message.what = 1;
			register.handler.sendMessage(message);
		}
		else
		{
			register.loadingBar.setVisibility(View.VISIBLE);
			register.webView.loadUrl(register.url);
		}
	}
}
