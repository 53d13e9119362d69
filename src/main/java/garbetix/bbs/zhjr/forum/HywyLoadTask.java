/*
 * Marks a tapped hywy row in the database off the UI thread, then has hywyAdapter redraw on the UI
 * thread. It reads hywyPosition when it runs, so MslbItemClickListener2 must set that value before
 * calling execute.
 */
package garbetix.bbs.zhjr.forum;

import android.os.AsyncTask;

final class HywyLoadTask extends AsyncTask<Object, Void, Void>
{
	private MslbItemClickListener2 parent;

	HywyLoadTask(MslbItemClickListener2 listener) {
		this.parent = listener;
	}

	/**
	 * Runs off the UI thread; needsRefresh is set only if updateStatus throws nothing.
	 */
	private Void fetchHywy()
	{
		try
		{
			this.parent.activity.dbHelper.updateStatus("hlms_test3", this.parent.activity.hywyPosition, "b");
			this.parent.activity.hywyAdapter.needsRefresh = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	protected final Void doInBackground(Object... params)
	{
		return fetchHywy();
	}

	protected final void onPostExecute(Void result)
	{
		// Runs on the UI thread even after a caught failure, so the adapter is redrawn in both
		// cases.
		this.parent.activity.hywyAdapter.notifyDataSetChanged();
	}
}
