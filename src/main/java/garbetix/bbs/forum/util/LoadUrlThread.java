/*
 * Background thread that points the activity's WebView at the page for its blogId, built by
 * appending the id to a fixed query URL.
 */
package garbetix.bbs.forum.util;

final class LoadUrlThread extends Thread {
	private LookActivity activity;

	LoadUrlThread(LookActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.webView.loadUrl("http://bbs.example/app/AndroidShowdata.jsp?id=" + this.activity.blogId);
	}
}
