/*
 * Click listener that loads the activity's stored url again into its web view, reaching the
 * activity through its WebshowHandler owner.
 */
package garbetix.bbs.forum.util;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {

	private WebshowHandler owner;

	ReloadClickListener(WebshowHandler owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		this.owner.activity.webView.loadUrl(this.owner.activity.url);
	}
}
