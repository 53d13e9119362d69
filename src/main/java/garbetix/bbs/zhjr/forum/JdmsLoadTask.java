/*
 * Background task that marks the entry held in jdmsPosition with status "b" under "hlms_test1"
 * through the activity's database helper, then has the jdms list adapter redraw on the UI thread.
 */
package garbetix.bbs.zhjr.forum;

import android.os.AsyncTask;

final class JdmsLoadTask extends AsyncTask {

	private MslbItemClickListener holder;

	JdmsLoadTask(MslbItemClickListener holder) {
		this.holder = holder;
	}

	private Void loadJdmsData() {
		try {
			holder.activity.dbHelper.updateStatus("hlms_test1", holder.activity.jdmsPosition,
					"b");
			// Only set when the update does not throw; the adapter is notified either way.
			holder.activity.jdmsAdapter.needsRefresh = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return loadJdmsData();
	}

	@Override
	protected final void onPostExecute(Object result) {
		holder.activity.jdmsAdapter.notifyDataSetChanged();
	}
}
