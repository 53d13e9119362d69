/*
 * Click handler that finishes FankuiActivity, closing that screen and returning to whatever
 * launched it.
 */
package garbetix.bbs.forum.util;

import android.view.View;

final class FankuiCloseListener implements View.OnClickListener {
	private FankuiActivity activity;

	FankuiCloseListener(FankuiActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}
}
