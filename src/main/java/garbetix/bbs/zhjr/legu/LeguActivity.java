/*
 * Shows one web page in a WebView, with back and forward buttons, a progress bar, and an error
 * image with a retry button. The fields are package-private, so the listeners, the WebViewClient,
 * LoadPageRunnable and NetworkErrorHandler read and change them directly. Loading starts by
 * posting loadRunnable to handler. Any load failure sends a message with what 1 to that handler,
 * which shows the error views and wires retry to post loadRunnable again.
 */
package garbetix.bbs.zhjr.legu;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import garbetix.bbs.zhjr.R;
import garbetix.bbs.forum.util.ToastUtil;

public class LeguActivity extends Activity
{
  Button backButton;
  Button forwardButton;
  Button retryButton;
  WebView webView;
  /**
   * Refreshed by each network check; it is null when the device has no active network.
   */
  NetworkInfo networkInfo;
  ProgressBar progressBar;
  ImageView errorImage;
  Handler handler = new NetworkErrorHandler(this);

  Runnable loadRunnable = new LoadPageRunnable(this);
  /**
   * Holds the time of the last BACK press that showed the exit toast; starting at 0 makes the
   * first press show the toast.
   */
  private long lastBackTime = 0L;

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // The feature must be requested before setContentView or the call throws.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.legu);

    ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
    this.networkInfo = connectivityManager.getActiveNetworkInfo();
    this.progressBar = ((ProgressBar)findViewById(R.id.pdb));

    this.errorImage = ((ImageView)findViewById(R.id.hl_jw));
    this.backButton = ((Button)findViewById(R.id.btn_houtui));
    this.forwardButton = ((Button)findViewById(R.id.btn_qianjin));
    this.retryButton = ((Button)findViewById(R.id.dj_sx));
    this.webView = ((WebView)findViewById(R.id.WebView__legu));
    this.webView.setWebViewClient(new LeguWebViewClient(this));
    this.webView.getSettings().setJavaScriptEnabled(true);
    this.webView.getSettings().setDefaultTextEncodingName("utf-8");
    this.webView.getSettings().setSupportZoom(true);

    this.webView.setDownloadListener(new LeguDownloadListener(this));
    this.webView.getSettings().setBuiltInZoomControls(true);
    // Posting queues the first load instead of running it inside onCreate, so the button listeners
    // below are attached before the load runs.
    this.handler.post(this.loadRunnable);

    this.backButton.setOnClickListener(new BackClickListener(this));

    this.forwardButton.setOnClickListener(new ForwardClickListener(this));
  }

  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    System.out.println("legu");
    boolean handled;
    // A second BACK press within 2000 ms kills the whole process instead of
    // finishing the activity; the first press only shows a toast and records the time.
    if (keyCode == KeyEvent.KEYCODE_BACK)
    {
      // Example: two presses 1500 ms apart end the process, while two presses 2500 ms apart show
      // the toast again and reset the time.
      if (System.currentTimeMillis() - this.lastBackTime > 2000L)
      {
        ToastUtil.show(this, " 再按一次退出！");
        this.lastBackTime = System.currentTimeMillis();
      }
      else {
        android.os.Process.killProcess(android.os.Process.myPid());
      }

      // BACK is reported as handled in both branches, so the default back handling never finishes
      // the activity.
      handled = true;
    }
    else
    {
      handled = super.onKeyDown(keyCode, event);
    }

    return handled;
  }
}
