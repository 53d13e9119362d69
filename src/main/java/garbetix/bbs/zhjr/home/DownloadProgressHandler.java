/*
 * Applies download messages to the activity on the handler's thread. When what is 1, it moves the
 * progress bar and text to arg1 percent. When what is 2, it opens an install view for a package
 * file in external storage. When what is -1, it shows the bundle's "error" string as a toast.
 * Other codes are ignored, and nothing is applied while the current thread is interrupted.
 */
package garbetix.bbs.zhjr.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

final class DownloadProgressHandler extends Handler {
	private HomeActivity activity;

	DownloadProgressHandler(HomeActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		if (!Thread.currentThread().isInterrupted()) {
			switch (msg.what) {
			case 1: {
				activity.progressBar.setProgress(msg.arg1);
				// downloadProgress is static, so the last percent is shared by every instance of
				// the activity and outlives a single one.
				HomeActivity.downloadProgress = msg.arg1;
				activity.progressText.setText("已为您加载了：" + HomeActivity.downloadProgress+"%");
			}
				break;
			case 2: {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// The file is resolved against the external storage root at the moment of the
				// message, so the package must already be saved there under that name.
				intent.setDataAndType(Uri.fromFile(new File(Environment
						.getExternalStorageDirectory(), "saveFileName")),
						"application/vnd.android.package-archive");

				activity.startActivity(intent);

			}
				break;
			case -1:
				String error = msg.getData().getString("error");
				Toast.makeText(activity, error, Toast.LENGTH_LONG).show();
				break;
			}
		}
		super.handleMessage(msg);
	}
}
