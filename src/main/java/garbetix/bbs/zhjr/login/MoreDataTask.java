package garbetix.bbs.zhjr.login;

import android.os.AsyncTask;
import android.widget.ProgressBar;

/**
 * Loads the current page (the first, after a pull) in the background, then updates the list on the UI thread.
 */
final class MoreDataTask extends AsyncTask<Object, Void, Object> {	
	private MoreDataTrigger trigger;
	
	MoreDataTask(MoreDataTrigger trigger) {
		super();
		this.trigger = trigger;
	}
	
	private Void loadData() 
	{
		try 
		{
			// Errors are only printed, so the list still refreshes in onPostExecute with whatever
			// data is already there.
			// The page loads on the UI thread, through message 0, since loading touches its views.
			trigger.activity.handler.sendEmptyMessage(0);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return null;
	}

    @Override
    protected final Object doInBackground(Object... params) 
	{
		return loadData();
	}
    
    @Override
    protected final void onPostExecute(Object result) 
	{
		trigger.activity.progressBar.setVisibility(ProgressBar.INVISIBLE);
		trigger.activity.moreDateAdapter.notifyDataSetChanged();
		// Ends the pull-to-refresh by closing its header.
		trigger.activity.listView.onRefreshComplete();
	}
}
