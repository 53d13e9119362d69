package garbetix.bbs.zhjr.login;

import android.view.View;

final class MoreDataClickListener implements View.OnClickListener {
	private MoreDateListHandler handler;
	
	MoreDataClickListener(MoreDateListHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public final void onClick(View view) 
	{
		// Calls loadPage directly on the click thread with this list's page index.
		handler.activity.loadPage(handler.activity.pageIndex);
	}
}
