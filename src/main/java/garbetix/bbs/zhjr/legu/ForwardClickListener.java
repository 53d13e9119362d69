package garbetix.bbs.zhjr.legu;

import android.view.View;

import garbetix.bbs.zhjr.R;
import garbetix.bbs.forum.util.ToastUtil;

/**
 * When the WebView can go forward, steps it forward and then sets the back button's background to
 * jw_2. Otherwise it sets the forward button's background to jw_2af and shows a toast.
 */
final class ForwardClickListener
  implements View.OnClickListener
{
  private LeguActivity activity;

  ForwardClickListener(LeguActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View v)
  {
    if (this.activity.webView.canGoForward()) {
      this.activity.webView.goForward();
      this.activity.backButton.setBackgroundResource(R.drawable.jw_2);
    } else {
      this.activity.forwardButton.setBackgroundResource(R.drawable.jw_2af);
      ToastUtil.show(this.activity, " 不能前进了！");
    }
  }
}
