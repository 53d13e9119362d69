/*
 * Sets the activity's mode to 1 and then calls switchMode with it, behaving the same as
 * ModeOneClickListener.
 */
package garbetix.bbs.zhjr.home;

import android.view.View;

final class ModeOneAltClickListener implements View.OnClickListener {
	private HomeActivity activity;

	ModeOneAltClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.mode = 1;
		activity.switchMode(activity.mode);
	}
}
