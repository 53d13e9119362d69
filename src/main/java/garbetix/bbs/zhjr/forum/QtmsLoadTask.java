/*
 * Marks a tapped qtms row in the database off the UI thread, then has qtmsAdapter redraw on the UI
 * thread. It reads qtmsPosition when it runs, so MslbItemClickListener2 must set that value before
 * calling execute.
 */
package garbetix.bbs.zhjr.forum;

import android.os.AsyncTask;

final class QtmsLoadTask extends AsyncTask<Object, Void, Void>
{
	private MslbItemClickListener2 parent;

	QtmsLoadTask(MslbItemClickListener2 listener) {
		this.parent = listener;
	}

	/**
	 * Runs off the UI thread; needsRefresh is set only if updateStatus throws nothing.
	 */
	private Void fetchQtms()
	{
		try
		{
			this.parent.activity.dbHelper.updateStatus("hlms_test2", this.parent.activity.qtmsPosition, "b");
			this.parent.activity.qtmsAdapter.needsRefresh = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	protected final Void doInBackground(Object... params)
	{
		return fetchQtms();
	}

	protected final void onPostExecute(Void result)
	{
		// Runs on the UI thread even after a caught failure, so the adapter is redrawn in both
		// cases.
		this.parent.activity.qtmsAdapter.notifyDataSetChanged();
	}
}
