/*
 * Sets the activity's mode to 0 first, so the field already matches when switchMode runs with it.
 */
package garbetix.bbs.zhjr.home;

import android.view.View;

final class ModeZeroClickListener implements View.OnClickListener {
	private HomeActivity activity;

	ModeZeroClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.mode = 0;
		activity.switchMode(activity.mode);
	}
}
