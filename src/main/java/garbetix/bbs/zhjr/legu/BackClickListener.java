package garbetix.bbs.zhjr.legu;

import android.view.View;

import garbetix.bbs.zhjr.R;
import garbetix.bbs.forum.util.ToastUtil;

/**
 * When the WebView has history, steps it back and sets the forward button's background to jw_2a.
 * Otherwise it sets the back button's background to jw_2hf and shows a toast.
 */
final class BackClickListener
  implements View.OnClickListener
{
  private LeguActivity activity;

  BackClickListener(LeguActivity leguActivity)
  {
    this.activity = leguActivity;
  }

  public final void onClick(View v)
  {
    if (this.activity.webView.canGoBack()) {
      this.activity.forwardButton.setBackgroundResource(R.drawable.jw_2a);
      this.activity.webView.goBack();
    } else {
      this.activity.backButton.setBackgroundResource(R.drawable.jw_2hf);
      ToastUtil.show(this.activity, " 不能后退了！");
    }
  }
}
