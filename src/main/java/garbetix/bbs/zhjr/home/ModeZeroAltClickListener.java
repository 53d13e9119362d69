/*
 * Sets the activity's mode to 0 and then calls switchMode with it, behaving the same as
 * ModeZeroClickListener.
 */
package garbetix.bbs.zhjr.home;

import android.view.View;

final class ModeZeroAltClickListener implements View.OnClickListener {
	private HomeActivity activity;

	ModeZeroAltClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.mode = 0;
		activity.switchMode(activity.mode);
	}
}
