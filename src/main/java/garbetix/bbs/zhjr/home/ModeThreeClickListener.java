/*
 * Sets the activity's mode to 3 first, so the field already matches when switchMode runs with it.
 */
package garbetix.bbs.zhjr.home;

import android.view.View;

final class ModeThreeClickListener implements View.OnClickListener {
	private HomeActivity activity;

	ModeThreeClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.mode = 3;
		activity.switchMode(activity.mode);
	}
}
