package garbetix.bbs.zhjr.login;

import android.view.View;

final class MoreDataClickListener implements View.OnClickListener {
	private MoreDateListHandler listener;
	
	MoreDataClickListener(MoreDateListHandler listener) {
		this.listener = listener;
	}
	
	@Override
	public final void onClick(View view) 
	{
		// Calls loadPage directly on the click thread with this list's page index.
		listener.activity.loadPage(listener.activity.pageIndex);
	}
}
