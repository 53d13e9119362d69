/*
 * Click listener that closes the owning Shezhi activity when its view is tapped.
 */
package garbetix.bbs.forum.util;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {

	private Shezhi owner;

	FinishClickListener(Shezhi owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.finish();
	}

}
