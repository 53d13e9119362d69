/*
 * Retry button handler that reloads the current Register page in its WebView, reached through the
 * RegisterHandler that attached it.
 */
package garbetix.bbs.zhjr.login;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {
	private RegisterHandler handler;
	
	ReloadClickListener(RegisterHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public final void onClick(View v) 
	{
		handler.register.webView.reload();
	}
}
