package garbetix.bbs.zhjr.forum;

import android.view.View;
import android.widget.AdapterView;

/**
 * Handles taps in a teacher list whose kind comes from the activity's type. For qtms or hywy it
 * shows that teacher's posts, stores a one-based row number and starts a background task that
 * updates that row's status. For any other type it only records the position.
 */
final class MslbItemClickListener2
  implements AdapterView.OnItemClickListener
{
  final MslbActivity2 activity;

  MslbItemClickListener2(MslbActivity2 activity)
  {
    this.activity = activity;
  }

  public final void onItemClick(AdapterView<?> listView, View view, int position, long id)
  {
    this.activity.position = position;
    if (this.activity.type.equals("qtms")) {
      MslbActivity2.showTeacherPosts(this.activity, this.activity.qtmsIds[this.activity.position], this.activity.qtmsNames[this.activity.position]);
      // position + 1 gives the one-based row that updateStatus receives, so tapping the third row
      // (position 2) stores 3.
      this.activity.qtmsPosition = (position + 1);
      new QtmsLoadTask(this).execute((Object[]) null); } else {
      if (this.activity.type.equals("hywy")) {
        MslbActivity2.showTeacherPosts(this.activity, this.activity.hywyIds[this.activity.position], this.activity.hywyNames[this.activity.position]);
        this.activity.hywyPosition = (position + 1);
        new HywyLoadTask(this).execute((Object[]) null);
      }
    }
  }
}
