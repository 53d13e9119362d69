/*
 * Sets the activity's mode to 4 first, so the field already matches when switchMode runs with it.
 */
package garbetix.bbs.zhjr.home;

import android.view.View;

final class ModeFourClickListener implements View.OnClickListener {
	private HomeActivity activity;

	ModeFourClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.mode = 4;
		activity.switchMode(activity.mode);
	}
}
