/*
 * Reacts to the result of a submission: what 1 thanks the user, dismisses the progress dialog and
 * closes the activity, while what 2 reports failure and leaves it open.
 */
package garbetix.bbs.forum.util;

import android.os.Handler;
import android.os.Message;

final class FankuiHandler extends Handler {

	/** 需要使用的activity **/
	private FankuiActivity activity;

	FankuiHandler(FankuiActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 1:
			ToastUtil.show(activity, "感谢您的提交");
			activity.progressDialog.dismiss();
			activity.finish();
			break;
		case 2:
			ToastUtil.show(activity, "提交失败，请检查网络");
			activity.progressDialog.dismiss();
			break;
		}
	}
}
