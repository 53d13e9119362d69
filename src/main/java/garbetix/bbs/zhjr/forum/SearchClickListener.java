/*
 * Starts SearchActivity from the given JswlActivity on each click; the clicked view is ignored and
 * the intent carries no extras.
 */
package garbetix.bbs.zhjr.forum;

import android.content.Intent;
import android.view.View;

import garbetix.bbs.forum.util.SearchActivity;

final class SearchClickListener
  implements View.OnClickListener
{
  private JswlActivity activity;
  SearchClickListener(JswlActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View v)
  {
    this.activity.startActivity(new Intent(this.activity, SearchActivity.class));
  }
}
