/*
 * Shows a page in a WebView for the id passed in the launching intent. onCreate sets up the
 * WebView with JavaScript, zoom and UTF-8 as the default encoding, attaches LookWebViewClient, and
 * shows the progress bar. If a network is available, it queues LoadUrlThread on the handler;
 * otherwise it sends code 0 to LookErrorHandler. The fields are package-private so these helpers
 * can use them.
 */
package garbetix.bbs.forum.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import garbetix.bbs.zhjr.R;

public class LookActivity extends Activity
{
  WebView webView;
  ProgressBar progressBar;
  ImageView logoView;
  String blogId;
  NetworkInfo networkInfo;
  Handler messageHandler = new LookErrorHandler(this);
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    // getExtras() returns null for an intent without extras, which would throw here, so launchers
    // must supply a Bundle. A missing "id" key leaves blogId null.
    this.blogId = getIntent().getExtras().getString("id");
    setContentView(R.layout.look);
    ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
    this.networkInfo = connectivityManager.getActiveNetworkInfo();
    this.logoView = ((ImageView)findViewById(R.id.look_hl_jw));
    this.progressBar = ((ProgressBar)findViewById(R.id.look_pdb));
    this.webView = ((WebView)findViewById(R.id.WebView01__blog));
    this.webView.setWebViewClient(new LookWebViewClient(this));
    this.webView.getSettings().setJavaScriptEnabled(true);
    this.webView.getSettings().setSupportZoom(true);
    this.webView.getSettings().setDefaultTextEncodingName("utf-8");
    this.webView.getSettings().setBuiltInZoomControls(true);
    this.progressBar.setVisibility(View.VISIBLE);
    if ((this.networkInfo != null) && (this.networkInfo.isAvailable()))
    {
      LoadUrlThread loadThread = new LoadUrlThread(this);
      // Posting runs the object's run() on the handler's looper; no separate thread is started.
      this.messageHandler.post(loadThread); // the WebView is used on the UI thread
    }
    else
    {
      Message message = new Message();
      // Code 0 is the no-network case for LookErrorHandler.
      message.what = 0;
      this.messageHandler.sendMessage(message);
    }
  }
}
