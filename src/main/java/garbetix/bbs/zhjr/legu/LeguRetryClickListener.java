/*
 * On click, posts the activity's loadRunnable to its handler, so a retry repeats both the network
 * check and the page load.
 */
package garbetix.bbs.zhjr.legu;

import android.view.View;

final class LeguRetryClickListener
  implements View.OnClickListener
{
  private NetworkErrorHandler handler;

  LeguRetryClickListener(NetworkErrorHandler networkErrorHandler)
  {
    this.handler = networkErrorHandler;
  }

  public final void onClick(View v)
  {
    this.handler.activity.handler.post(this.handler.activity.loadRunnable);
  }
}
