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
   * Stores the chosen tab before selecting it, so flag always matches the visible tab; tab1
   * to tab4 map to indexes 0 to 3.
   */
  public final void onClick(View v) {
    switch (v.getId()) {
    case R.id.tab1:
      this.activity.flag = 0;
      this.activity.changeRb(this.activity.flag);
      break;
    case R.id.tab2:
      this.activity.flag = 1;
      this.activity.changeRb(this.activity.flag);
      break;
    case R.id.tab3:
      this.activity.flag = 2;
      this.activity.changeRb(this.activity.flag);
      break;
    case R.id.tab4:
      this.activity.flag = 3;
      this.activity.changeRb(this.activity.flag);
      break;
    case R.id.btn_houtui:
      this.activity.finish();
    }
  }
}
