/*
 * Handles LookActivity's network-failure message. Code 0, which LookWebViewClient posts when no
 * network is available, hides the progress bar and shows an error toast; other codes are ignored.
 */
package garbetix.bbs.forum.util;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class LookErrorHandler extends Handler {
	private LookActivity activity;

	LookErrorHandler(LookActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			this.activity.progressBar.setVisibility(View.GONE);
			ToastUtil.show(this.activity, " 网络连接错误！");
			break;
		default:
			break;
		}
	}
}
