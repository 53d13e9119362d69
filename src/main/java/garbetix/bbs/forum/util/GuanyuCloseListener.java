/*
 * Click handler that finishes Guanyu, closing that screen and returning to whatever launched it.
 */
package garbetix.bbs.forum.util;

import android.view.View;

final class GuanyuCloseListener implements View.OnClickListener {
	private Guanyu activity;

	GuanyuCloseListener(Guanyu activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}
}
