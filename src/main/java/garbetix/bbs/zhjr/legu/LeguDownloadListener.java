package garbetix.bbs.zhjr.legu;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a download that the page starts to the system, which opens its URL.
 */
final class LeguDownloadListener implements DownloadListener {
	private LeguActivity activity;

	LeguDownloadListener(LeguActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDownloadStart(String url, String userAgent, String contentDisposition,
			String mimetype, long contentLength) {
		// The page's download link is opened with ACTION_VIEW, so the system picks the app. If no
		// app handles it, startActivity throws.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
