/*
 * Forward button of DetailActivity's WebView: it moves forward in the page history when it can,
 * and otherwise shows a toast saying it cannot go forward.
 */
package garbetix.bbs.zhjr.shouye;

import android.view.View;

import garbetix.bbs.forum.util.ToastUtil;

final class ForwardClickListener implements View.OnClickListener 
{
	private DetailActivity activity;
	
	ForwardClickListener(DetailActivity activity)
	{
		this.activity = activity;
	}
	
	public final void onClick(View arg0) 
	{
		if(activity.webView.canGoForward())
		{
			activity.webView.goForward();
		}	
 		else
 		{
 			ToastUtil.show(activity, " 不能前进了！");
 		}
	}
}
