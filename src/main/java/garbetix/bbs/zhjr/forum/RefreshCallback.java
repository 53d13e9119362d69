/*
 * Pull-to-refresh listener that resets the shared page counter and starts a RefreshTask, which
 * reloads the list and closes the header of the given MyListView.
 */
package garbetix.bbs.zhjr.forum;

final class RefreshCallback implements OnRefreshListener {
	final JswltwoActivity activity;
	private final MyListView listView;

	RefreshCallback(JswltwoActivity activity, MyListView listView) {
		this.activity = activity;
		this.listView = listView;
	}

	@Override
	public final void onRefresh() {
		// 下拉刷新：回到第一页
		JswltwoActivity.pageNumber = 1;
		new RefreshTask(this, listView).execute((Object[]) null);
	}

}
