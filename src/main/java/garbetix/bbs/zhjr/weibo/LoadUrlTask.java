/*
 * Runnable that loads the user's home page into the activity's WebView, building the URL from the
 * login saved in the storexml preferences and the MD5 hex of the password.
 */
package garbetix.bbs.zhjr.weibo;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Message;
import android.view.View;

final class LoadUrlTask implements Runnable {
	private WeiboActivity activity;

	LoadUrlTask(WeiboActivity a) {
		activity = a;
	}

	public final void run() {
		SharedPreferences storexml = activity.getSharedPreferences("storexml",
				Context.MODE_PRIVATE);
		storexml.getBoolean("isSave", true);// 记住密码
		activity.username = storexml.getString("user", "");
		activity.password = storexml.getString("pass", "");
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.url = "http://v.example/m/home?u=" + activity.username
				+ "&p=" + WeiboActivity.md5(activity.password);
		System.out.println("web");
		activity.networkInfo = ((ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// With no active network, or one that is not available, nothing is loaded and message 1
		// makes WeiboHandler show the error image and retry button.
		if ((activity.networkInfo == null)
				|| (!activity.networkInfo.isAvailable())) {
			Message message = new Message();
			message.what = 1;
			activity.handler.sendMessage(message);
		} else {
			activity.webView.loadUrl(activity.url);
		}
	}
}
