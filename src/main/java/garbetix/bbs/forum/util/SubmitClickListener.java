package garbetix.bbs.forum.util;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener {
	final FankuiActivity activity;

	SubmitClickListener(FankuiActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.hintText = this.activity.phoneInput.getText().toString();
		this.activity.titleText = this.activity.messageInput.getText().toString();
		System.out.println("num" + this.activity.hintText);
		System.out.println("fk" + this.activity.titleText);
		if (this.activity.hintText != null && this.activity.hintText != "" && !this.activity.hintText.equals("")) {
			if (this.activity.titleText != null && this.activity.titleText != "" && !this.activity.titleText.equals("")) {
				this.activity.progressDialog.show();
				new RefreshThread(this).start();
			} else {
				ToastUtil.show(this.activity, " 内容不能为空");
			}
		} else
			ToastUtil.show(this.activity, " 联系方式不能为空");
	}
}
