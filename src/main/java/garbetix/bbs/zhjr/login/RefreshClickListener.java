/*
 * Load-more button handler that advances pageIndex by one and swaps the button for the loading
 * text. It then sends message 0 so the activity's handler loads that page.
 */
package garbetix.bbs.zhjr.login;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

final class RefreshClickListener implements View.OnClickListener {
	private MoreDateListActivity activity;
	
	RefreshClickListener(MoreDateListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) 
	{
		ConnectivityManager manager = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The current network state is stored on the activity ahead of the load request.
		activity.networkInfo = manager.getActiveNetworkInfo();
		activity.pageIndex += 1;
		activity.loadMoreText.setVisibility(LinearLayout.VISIBLE);
		activity.loadMoreButton.setVisibility(LinearLayout.GONE);
		Message message = new Message();
		message.what = 0;
		activity.handler.sendMessage(message);
	}
}
