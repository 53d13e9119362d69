package garbetix.bbs.zhjr.forum;

import android.os.AsyncTask;
import android.view.View;

/**
 * Has the current page (the first, after a pull) reloaded and always closes the refresh header afterward, even
 * if the load threw.
 */
final class RefreshTask extends AsyncTask {
	private final MyListView listView;
	private RefreshCallback owner;

	RefreshTask(RefreshCallback owner, MyListView listView) {
		this.owner = owner;
		this.listView = listView;
	}

	private Void refreshData() {
		try {
			// The page loads on the UI thread, through message 0, since loading touches its views.
			this.owner.activity.handler.sendEmptyMessage(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return refreshData();
	}

	@Override
	protected final void onPostExecute(Object result) {
		this.owner.activity.progressBar.setVisibility(View.INVISIBLE);
		owner.activity.resultAdapter.notifyDataSetChanged();
		// Without this call the header would stay in the refreshing state and ignore any further
		// pulls.
		listView.onRefreshComplete();
	}

}
