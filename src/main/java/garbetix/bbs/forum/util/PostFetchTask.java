/*
 * Runs a search for the owning SearchThread's activity when a network is active. It posts an empty
 * form to the activity's searchUrl and stores the first element of the JSON array under key "0" in
 * firstRow. With results it opens JswltwoActivity with the search data and page name and closes
 * the current activity; otherwise it shows a toast.
 */
package garbetix.bbs.forum.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.Toast;

import garbetix.bbs.zhjr.forum.JswltwoActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

final class PostFetchTask implements Runnable {
	/** 需要使用的activity **/
	private SearchThread owner;

	PostFetchTask(SearchThread owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		/** 测试网络 **/
		ConnectivityManager connMgr = (ConnectivityManager) owner.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = connMgr.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active, so both checks are needed
		// before any request is made.
		if (netInfo != null && netInfo.isAvailable()) {

			String responseText = null;
			try {

				HttpPost post = new HttpPost(owner.activity.searchUrl);
				// The form body is empty, so everything the server receives comes from searchUrl
				// itself.
				List params = new ArrayList();
				post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));

				DefaultHttpClient httpClient = new DefaultHttpClient();
				
				HttpResponse res = httpClient.execute(post);

				if (res.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					responseText = EntityUtils.toString(res.getEntity());
					JSONObject jsonObject = new JSONObject(responseText);
					JSONArray rows = jsonObject.getJSONArray("0");
					owner.activity.firstRow = rows.get(0).toString();
				}else {
					Toast.makeText(owner.activity, "无相关帖子..", Toast.LENGTH_SHORT).show();
					// Returning here skips the navigation check below, so a non-200 reply shows
					// only this one toast.
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// Navigation needs a non-empty body and a first row other than the no-data text; for
			// example, a body of {"0":["没有数据"]} sets firstRow to that text and shows the toast.
			if (!(responseText==null) && !"".equals(responseText) && !owner.activity.firstRow.equals("没有数据")) {
				Intent intent = new Intent();
				intent.setClass(owner.activity, JswltwoActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("data",owner.activity.searchData);
				bundle.putString("name", owner.activity.pageName);
				bundle.putString("ms", "2222");
				intent.putExtras(bundle);
				owner.activity.startActivity(intent);
				owner.activity.finish();
			}else {
				Toast.makeText(owner.activity, "无相关帖子..", Toast.LENGTH_SHORT).show();
			}
			

		} else {
			Toast.makeText(owner.activity, "请检查网络", Toast.LENGTH_SHORT).show();
		}
	}
}
