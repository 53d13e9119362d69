/*
 * Back button handler for the Register web page: it steps the WebView back one page, or shows a
 * toast when its history has nothing earlier.
 */
package garbetix.bbs.zhjr.login;

import android.view.View;

import garbetix.bbs.forum.util.ToastUtil;

/**
 * 点击后退按钮加载网页
 */
final class BackClickListener implements View.OnClickListener {
	
	private Register register;
	
	BackClickListener(Register register) {
		this.register = register;
	}
	
	@Override
	public final void onClick(View v) 
	{
		if (register.webView.canGoBack())
		{
			register.webView.goBack();
		}
		else
		{
			ToastUtil.show(register, " 不能后退了！");
		}
	}
}
