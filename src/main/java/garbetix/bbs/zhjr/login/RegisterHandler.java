/*
 * Main-thread handler for Register that acts only on message 1, which LoadPageRunnable and
 * RegisterWebViewClient send on a network or page error. It hides the loading bar, shows the error
 * image and retry button, and shows a toast.
 */
package garbetix.bbs.zhjr.login;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import garbetix.bbs.forum.util.ToastUtil;

final class RegisterHandler extends Handler {
	final Register register;
	
	RegisterHandler(Register register) {
		super();
		this.register = register;
	}
	
	@Override
	public final void handleMessage(Message message) 
	{
		super.handleMessage(message);
		switch (message.what) {
		case 1:
			ConnectivityManager manager = (ConnectivityManager) register
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			register.networkInfo = manager.getActiveNetworkInfo();
			register.loadingBar.setVisibility(View.INVISIBLE);
			register.retryButton.setVisibility(View.VISIBLE);
			register.errorImage.setVisibility(View.VISIBLE);
			ToastUtil.show(register, " 网络连接错误！");
			// A new ReloadClickListener is attached on each error, replacing the previous one on
			// the retry button.
			register.retryButton.setOnClickListener(new ReloadClickListener(this));
		}
	}
}
