/*
 * Sets the activity's mode to 4 and then calls switchMode with it, behaving the same as
 * ModeFourClickListener.
 */
package garbetix.bbs.zhjr.home;

import android.view.View;

final class ModeFourAltClickListener implements View.OnClickListener {
	private HomeActivity activity;

	ModeFourAltClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.mode = 4;
		activity.switchMode(activity.mode);
	}
}
