package garbetix.bbs.zhjr.login;

import garbetix.bbs.zhjr.forum.OnRefreshListener;

/**
 * Pull-to-refresh hook for the more-data list: it goes back to the first page, and each refresh
 * starts a fresh MoreDataTask, since an AsyncTask instance can run only once.
 */
final class MoreDataTrigger implements OnRefreshListener 
{	
	final MoreDateListActivity activity;
	
	MoreDataTrigger(MoreDateListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh() 
	{
		activity.pageIndex = 1;
		new MoreDataTask(this).execute((Object[]) null);
	}
}
