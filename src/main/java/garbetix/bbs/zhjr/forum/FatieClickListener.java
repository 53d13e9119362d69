/*
 * Opens FatieActivity from the JswlActivity it was built with on each click; the clicked view is
 * ignored and the intent carries no extras.
 */
package garbetix.bbs.zhjr.forum;

import android.content.Intent;
import android.view.View;

import garbetix.bbs.forum.util.FatieActivity;

final class FatieClickListener
  implements View.OnClickListener
{
  private JswlActivity activity;

  FatieClickListener(JswlActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View v)
  {
    Intent intent = new Intent(this.activity, FatieActivity.class);
    this.activity.startActivity(intent);
  }
}
