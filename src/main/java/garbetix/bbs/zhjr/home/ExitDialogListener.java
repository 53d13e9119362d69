package garbetix.bbs.zhjr.home;

import android.content.DialogInterface;
import android.os.Process;
import android.webkit.CacheManager;

import java.io.File;

/**
 * Confirms exit. Any button except the negative one empties the WebView cache directory and then
 * ends the app's own process, while the negative button only lets the dialog close.
 */
final class ExitDialogListener implements DialogInterface.OnClickListener {
	private HomeActivity activity;

	ExitDialogListener(HomeActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case DialogInterface.BUTTON_NEGATIVE:
			break;
		default:
			File cacheDir = CacheManager.getCacheFileBaseDir();
			if (cacheDir != null && cacheDir.exists() && cacheDir.isDirectory()) {
				File[] files = cacheDir.listFiles();
				int length = files.length;
				for (int i = 0; i < length; i++) {
					files[i].delete();
				}
				// The directory is removed after its files, because File.delete fails on a
				// directory that is not empty.
				cacheDir.delete();
			}
			// killProcess ends the process at once, so no code after it runs.
			Process.killProcess(Process.myPid());
			break;
		}
	}
}
