package garbetix.bbs.zhjr.forum;

import android.view.View;

import garbetix.bbs.zhjr.R;

/**
 * Each of the four tab areas sets flag before switching, so the chosen index is kept on the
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
			activity.flag = 0;
			activity.changeRb(activity.flag);
			break;
		case R.id.ms_lay2:
			activity.flag = 1;
			activity.changeRb(activity.flag);
			break;

		case R.id.ms_lay3:
			activity.flag = 2;
			activity.changeRb(activity.flag);
			break;

		case R.id.ms_lay4:
			activity.flag = 3;
			activity.changeRb(activity.flag);
			break;

		case R.id.btn_houtui:
			activity.finish();
			break;

		}

	}

}
