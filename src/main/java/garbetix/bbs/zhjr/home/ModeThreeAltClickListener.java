/*
 * Sets the activity's mode to 3 and then calls switchMode with it, behaving the same as
 * ModeThreeClickListener.
 */
package garbetix.bbs.zhjr.home;

import android.view.View;

final class ModeThreeAltClickListener implements View.OnClickListener {
	private HomeActivity activity;

	ModeThreeAltClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.mode = 3;
		activity.switchMode(activity.mode);
	}
}
