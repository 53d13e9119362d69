/*
 * Click handler that rechecks connectivity, advances the shared page number and asks the
 * activity's handler, through code 0, to load that page; from page 2 it loads page 3.
 */
package garbetix.bbs.zhjr.forum;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Message;
import android.view.View;

final class NetworkRetryClickListener implements View.OnClickListener {
	private JswltwoActivity activity;

	NetworkRetryClickListener(JswltwoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		ConnectivityManager connectivity = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		activity.networkInfo = connectivity.getActiveNetworkInfo();
		JswltwoActivity.pageNumber++;
		// The page text replaces the load-more button until the handler's code 1 or 3 resets them.
		activity.pageText.setVisibility(View.VISIBLE);
		activity.loadMoreButton.setVisibility(View.GONE);
		Message message = new Message();
		message.what = 0;
		activity.handler.sendMessage(message);

	}
}
