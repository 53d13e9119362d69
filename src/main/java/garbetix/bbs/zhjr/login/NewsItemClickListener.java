/*
 * Handles taps on news list items. With a network it opens WebshowActivity, passing the tapped
 * index, the number, title, source and time lists, and the list title. Without a network it sends
 * message 3 to the activity's handler.
 */
package garbetix.bbs.zhjr.login;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import garbetix.bbs.forum.util.WebshowActivity;

import java.util.ArrayList;

/**
 * 新闻列表条目的点击事件
 */
final class NewsItemClickListener implements AdapterView.OnItemClickListener {
	private MoreDateListActivity activity;
	
	NewsItemClickListener(MoreDateListActivity activity) 
	{
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,long id) 
	{
		ConnectivityManager manager = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		activity.networkInfo = manager.getActiveNetworkInfo();
		if (activity.networkInfo != null && activity.networkInfo.isAvailable()) 
		{
			Intent intent = new Intent(activity, WebshowActivity.class);//用户点击一条条目新闻，将携带该条新闻的数据进入下一页
			Bundle bundle = new Bundle();
			// The index is one less than the list position, so tapping position 1 sends 0 and
			// position 0 would send -1.
			bundle.putInt("data", position - 1);
			// Each of these lists must really be an ArrayList, or the cast throws
			// ClassCastException.
			bundle.putStringArrayList("sz", (ArrayList<String>) activity.numbers);
			bundle.putStringArrayList("titles", (ArrayList<String>) activity.titles);
			bundle.putStringArrayList("names", (ArrayList<String>) activity.sources);
			bundle.putStringArrayList("times", (ArrayList<String>) activity.times);
			bundle.putString("name", activity.title);
			intent.putExtras(bundle);
			activity.startActivity(intent);
		} 
		else 
		{
			Message message = new Message();
			message.what = 3;
			activity.handler.sendMessage(message);
		}
	}
}
