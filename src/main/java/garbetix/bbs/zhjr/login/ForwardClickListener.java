/*
 * Forward button handler for the Register web page: it steps the WebView forward one page, or
 * shows a toast when there is no later page.
 */
package garbetix.bbs.zhjr.login;

import android.view.View;

import garbetix.bbs.forum.util.ToastUtil;

/**
 * 点击前进按钮加载网页
 */
final class ForwardClickListener implements View.OnClickListener {	
	private Register register;	
	
	ForwardClickListener(Register register) {
		this.register = register;
	}
	
	@Override
	public final void onClick(View v) 
	{
		if (register.webView.canGoForward())
		{
			register.webView.goForward();
		}
		else
		{
			ToastUtil.show(register, " 不能前进了！");
		}
	}
}
