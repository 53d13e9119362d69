/*
 * Send button handler for FatieActivity. It checks for an active network, then reads the stored
 * cookie and the trimmed title and content into the activity. An empty title or content is flagged
 * on its field, and a missing cookie asks the user to log in again. Otherwise it shows a
 * cancelable progress dialog and starts FatieTask with this listener.
 */
package garbetix.bbs.forum.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

final class SendClickListener implements View.OnClickListener {
	final FatieActivity activity;

	SendClickListener(FatieActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		ConnectivityManager manager = (ConnectivityManager) this.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		if (info != null && info.isAvailable()) {
			// A missing cookie defaults to an empty string, which the check below treats as not
			// logged in.
			this.activity.cookie = this.activity.getSharedPreferences("cookie", Context.MODE_PRIVATE).getString("cookie", "");
			this.activity.title = this.activity.titleInput.getText().toString().trim();
			this.activity.content = this.activity.contentInput.getText().toString().trim();
			// Checks run in the order title, content, cookie, so each click reports only the first
			// problem found.
			if ((this.activity.title == null) || (this.activity.title.equals("")) || (this.activity.title.length() == 0)) {
				this.activity.titleInput.setError("不能为空");
			} else {
				if ((this.activity.content == null) || (this.activity.content.equals("")) || (this.activity.content.length() == 0))
					this.activity.contentInput.setError("不能为空");
				else {
					if ((this.activity.cookie == null) || (this.activity.cookie.equals("")))
						ToastUtil.show(this.activity, "重新登录！");
					else {
						// Indeterminate and cancelable; it is stored on the activity so code
						// outside this method can reach it.
						this.activity.loadingDialog = ProgressDialog.show(this.activity, "请稍等！", "正在发送..", true, true);

						new FatieTask(this).start();
					}
				}
			}
		} else
			ToastUtil.show(this.activity, "网络连接错误");
	}
}
