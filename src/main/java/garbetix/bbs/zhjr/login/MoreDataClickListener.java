package garbetix.bbs.zhjr.login;

import android.view.View;

final class MoreDataClickListener implements View.OnClickListener {
	private MoreDataLoader listener;
	
	MoreDataClickListener(MoreDataLoader listener) {
		this.listener = listener;
	}
	
	@Override
	public final void onClick(View view) 
	{
		// Calls fetchPage directly on the click thread with the shared static page index.
		listener.activity.fetchPage(MoreDateListActivity.pageIndex);
	}
}
