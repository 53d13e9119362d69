/*
 * Back button of DetailActivity's WebView: it steps back in the page history when it can, and
 * otherwise shows a toast saying it cannot go back.
 */
package garbetix.bbs.zhjr.shouye;

import android.view.View;

import garbetix.bbs.forum.util.ToastUtil;

final class BackClickListener implements View.OnClickListener 
{
	private DetailActivity activity;
	
	BackClickListener(DetailActivity activity)
	{
		this.activity = activity;
	}
	
	public final void onClick(View v) 
	{
		if(activity.webView.canGoBack())
		{
			activity.webView.goBack();
		}
		else
		{
			ToastUtil.show(activity, " 不能后退了！");
		}
	}
}
