/*
 * On click, reloads the page whose number is held in the static JswltwoActivity.pageNumber,
 * reaching the activity through the handler.
 */
package garbetix.bbs.zhjr.forum;

import android.view.View;

final class RefreshClickListener
  implements View.OnClickListener
{
  private JswltwoHandler handler;

  RefreshClickListener(JswltwoHandler jswltwoHandler)
  {
    this.handler = jswltwoHandler;
  }


  public final void onClick(View v)
  {
    this.handler.activity.loadPage(JswltwoActivity.pageNumber);
  }
}
