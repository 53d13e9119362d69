package garbetix.bbs.zhjr.forum;

import android.view.View;

import garbetix.bbs.zhjr.R;

/**
 * Each of the four tab areas sets initialTab before switching, so the chosen index is kept on the
 * activity.
 */
public final class HlmsClickListener implements View.OnClickListener {
	private HlmsActivity activity;

	public HlmsClickListener(HlmsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ms_lay1:
			activity.initialTab = 0;
			activity.selectTab(activity.initialTab);
			break;
		case R.id.ms_lay2:
			activity.initialTab = 1;
			activity.selectTab(activity.initialTab);
			break;

		case R.id.ms_lay3:
			activity.initialTab = 2;
			activity.selectTab(activity.initialTab);
			break;

		case R.id.ms_lay4:
			activity.initialTab = 3;
			activity.selectTab(activity.initialTab);
			break;

		case R.id.btn_houtui:
			activity.finish();
			break;

		}

	}

}
