/*
 * Background task that marks the entry held in bdgsPosition with status "b" under "hlms_test"
 * through the activity's database helper, then has the bdgs list adapter redraw on the UI thread.
 */
package garbetix.bbs.zhjr.forum;

import android.os.AsyncTask;

final class BdgsLoadTask extends AsyncTask {

	private MslbItemClickListener holder;

	BdgsLoadTask(MslbItemClickListener holder) {
		this.holder = holder;
	}

	private Void loadBdgsData() {
		try {
			holder.activity.dbHelper.updateStatus("hlms_test", holder.activity.bdgsPosition, "b");
			// Only set when the update does not throw; the adapter is notified either way.
			holder.activity.bdgsAdapter.needsRefresh = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return loadBdgsData();
	}

	@Override
	protected final void onPostExecute(Object result) {
		holder.activity.bdgsAdapter.notifyDataSetChanged();
	}

}
