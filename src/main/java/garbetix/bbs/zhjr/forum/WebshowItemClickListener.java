/*
 * Item click handler that opens WebshowActivity for the tapped entry when a network is available,
 * passing the entry's index along with all of the activity's lists. With no usable network, it
 * sends code 3 to the handler to show the error view.
 */
package garbetix.bbs.zhjr.forum;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import garbetix.bbs.forum.util.WebshowActivity;

import java.util.ArrayList;

final class WebshowItemClickListener implements AdapterView.OnItemClickListener {
	private JswltwoActivity activity;

	WebshowItemClickListener(JswltwoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		ConnectivityManager connectivity = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		activity.networkInfo = connectivity.getActiveNetworkInfo();
		if (activity.networkInfo != null && activity.networkInfo.isAvailable()) {
			Intent intent = new Intent(activity, WebshowActivity.class);
			Bundle bundle = new Bundle();
			// The index is the position less one, so position 1 opens item 0 of the lists.
			bundle.putInt("data", position - 1);
			// These casts require ids, titles, authors and dates to be ArrayList instances, or
			// they throw.
			bundle.putStringArrayList("sz", (ArrayList<String>) activity.ids);
			bundle.putStringArrayList("titles",
					(ArrayList<String>) activity.titles);
			bundle.putStringArrayList("names",
					(ArrayList<String>) activity.authors);
			bundle.putStringArrayList("times",
					(ArrayList<String>) activity.dates);
			bundle.putString("name", activity.title);
			intent.putExtras(bundle);
			activity.startActivity(intent);
		} else {
			Message message = new Message();
			message.what = 3;
			activity.handler.sendMessage(message);
		}

	}

}
