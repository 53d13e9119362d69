package garbetix.bbs.zhjr.forum;

import android.view.View;

final class RefreshClickListener
  implements View.OnClickListener
{
  private JswltwoHandler adapterHolder;

  RefreshClickListener(JswltwoHandler jswltwoHandler)
  {
    this.adapterHolder = jswltwoHandler;
  }


  /**
   * Reloads whichever page number is currently held in the static field.
   */
  public final void onClick(View v)
  {
    this.adapterHolder.activity.loadPage(JswltwoActivity.pageNumber);
  }
}
