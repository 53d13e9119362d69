/*
 * Refresh button handler that posts the Register's pageLoader to its handler, so the page load
 * runs on that handler's thread.
 */
package garbetix.bbs.zhjr.login;

import android.view.View;

/**
 * 点击刷新按钮加载网页
 */
final class PostClickListener implements View.OnClickListener {
	
	private Register register;	
	
	PostClickListener(Register register) {
		this.register = register;
	}
	
	@Override
	public final void onClick(View v) 
	{
		register.handler.post(register.pageLoader);
	}
}
