package garbetix.bbs.zhjr.legu;

import android.net.ConnectivityManager;
import android.os.Message;

final class LoadPageRunnable
  implements Runnable
{
  private LeguActivity activity;

  LoadPageRunnable(LeguActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Shows progress first; on no network it reports message 1 instead, which hides progress again.
   */
  public final void run()
  {
    this.activity.progressBar.setVisibility(0);
    this.activity.networkInfo = ((ConnectivityManager)this.activity.getSystemService("connectivity")).getActiveNetworkInfo();
    if ((this.activity.networkInfo != null) && (this.activity.networkInfo.isAvailable()))
    {
      this.activity.webView.loadUrl("http://www.forum.example/mm");
    }
    else
    {
      Message localMessage = new Message();
      localMessage.what = 1;
      this.activity.handler.sendMessage(localMessage);
    }
  }
}
