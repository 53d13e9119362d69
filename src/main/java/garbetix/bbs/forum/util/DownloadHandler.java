/*
 * Main-thread Handler that turns numeric message codes sent for Shezhi into UI updates: download
 * progress, opening the package installer, version and network toasts, and the reset confirmation.
 * Messages are dispatched on msg.what and are skipped entirely when the current thread is
 * interrupted.
 */
package garbetix.bbs.forum.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.File;

final class DownloadHandler extends Handler {
	private Shezhi settings;

	DownloadHandler(Shezhi settings) {
		this.settings = settings;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (!Thread.currentThread().isInterrupted()) {
			switch (msg.what) {
			case 1:
				// arg1 is a percentage; it is also copied into the shared static counter, which
				// SettingsItemClickListener sets to 0 before each version check.
				this.settings.downloadBar.setProgress(msg.arg1);
				Shezhi.counter = msg.arg1;
				this.settings.downloadText.setText("已为您加载了：" + Shezhi.counter + "%");
				break;
			case 2:
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// The APK MIME type makes the system offer its package installer for the file.
				intent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "saveFileName")), "application/vnd.android.package-archive");
				this.settings.startActivity(intent);
				break;
			case 4:
				this.settings.progressDialog.dismiss();
				ToastUtil.show(this.settings, "当前已经是最新版本！");
				break;
			case 5:
				ToastUtil.show(this.settings, "网络连接错误，请检查网络");
				break;
			case -1:
				msg.getData().getString("error");
				ToastUtil.show(this.settings, "error");
				break;
			// Falls through into default, which only breaks, so nothing else runs.
			case 6:
				ToastUtil.show(this.settings, " 重置成功！");
			default:
				break;
			}
		}
		super.handleMessage(msg);
	}
}
