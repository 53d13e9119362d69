/*
 * Click handler that finishes FatieActivity, closing that screen and returning to whatever
 * launched it.
 */
package garbetix.bbs.forum.util;

import android.view.View;

final class FatieCloseListener implements View.OnClickListener {
	private FatieActivity activity;

	FatieCloseListener(FatieActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}
}
