package garbetix.bbs.zhjr.forum;

import android.view.View;

import garbetix.bbs.zhjr.R;

public final class HlmsTabClickListener
  implements View.OnClickListener
{
  private HlmsActivity activity;

  public HlmsTabClickListener(HlmsActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Stores the chosen tab before selecting it, so initialTab always matches the visible tab; tab1
   * to tab4 map to indexes 0 to 3.
   */
  public final void onClick(View v) {
    switch (v.getId()) {
    case R.id.tab1:
      this.activity.initialTab = 0;
      this.activity.selectTab(this.activity.initialTab);
      break;
    case R.id.tab2:
      this.activity.initialTab = 1;
      this.activity.selectTab(this.activity.initialTab);
      break;
    case R.id.tab3:
      this.activity.initialTab = 2;
      this.activity.selectTab(this.activity.initialTab);
      break;
    case R.id.tab4:
      this.activity.initialTab = 3;
      this.activity.selectTab(this.activity.initialTab);
      break;
    case R.id.btn_houtui:
      this.activity.finish();
    }
  }
}
