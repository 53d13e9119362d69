/*
 * Submit button for FankuiActivity. It copies the phone and message input into the activity and
 * requires both to be non-empty. If they are, it shows the activity's progress dialog and starts
 * RefreshThread with this listener; otherwise it toasts which field is missing.
 */
package garbetix.bbs.forum.util;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener {
	final FankuiActivity activity;

	SubmitClickListener(FankuiActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.phoneText = this.activity.phoneInput.getText().toString();
		this.activity.messageText = this.activity.messageInput.getText().toString();
		System.out.println("num" + this.activity.phoneText);
		System.out.println("fk" + this.activity.messageText);
		// Input is not trimmed, so text made only of whitespace passes. The contact field is
		// checked before the message.
		if (this.activity.phoneText != null && this.activity.phoneText != "" && !this.activity.phoneText.equals("")) {
			if (this.activity.messageText != null && this.activity.messageText != "" && !this.activity.messageText.equals("")) {
				this.activity.progressDialog.show();
				new RefreshThread(this).start();
			} else {
				ToastUtil.show(this.activity, " 内容不能为空");
			}
		} else
			ToastUtil.show(this.activity, " 联系方式不能为空");
	}
}
