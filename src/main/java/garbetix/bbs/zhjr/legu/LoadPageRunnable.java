/*
 * Loads the fixed start page when a usable network is present; otherwise it sends a what-1 message
 * so NetworkErrorHandler shows the error views. The progress bar is shown first in both cases,
 * then hidden by onPageFinished or by the handler.
 */
package garbetix.bbs.zhjr.legu;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Message;
import android.view.View;

final class LoadPageRunnable
  implements Runnable
{
  private LeguActivity activity;

  LoadPageRunnable(LeguActivity activity)
  {
    this.activity = activity;
  }

  public final void run()
  {
    this.activity.progressBar.setVisibility(View.VISIBLE);
    this.activity.networkInfo = ((ConnectivityManager)this.activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    if ((this.activity.networkInfo != null) && (this.activity.networkInfo.isAvailable()))
    {
      this.activity.webView.loadUrl("http://www.forum.example/mm");
    }
    else
    {
      Message message = new Message();
      message.what = 1;
      this.activity.handler.sendMessage(message);
    }
  }
}
