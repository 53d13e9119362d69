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
		// Calls loadPage directly on the click thread with the shared static page index.
		listener.activity.loadPage(MoreDateListActivity.pageIndex);
	}
}
