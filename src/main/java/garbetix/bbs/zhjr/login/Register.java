/*
 * Shows the page named by the "url" intent extra in a WebView with JavaScript, zoom and
 * cache-first loading. Loading is posted to the handler as pageLoader, so it runs after onCreate
 * returns and the views are set up. The web client, download listener and the refresh, back and
 * forward buttons each receive this activity.
 */
package garbetix.bbs.zhjr.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import garbetix.bbs.zhjr.R;

public class Register extends Activity {
	String url;
	WebView webView;
	NetworkInfo networkInfo;
	ImageView errorImage;
	ProgressBar loadingBar;
	Button retryButton;
	private ImageButton refreshButton;
	private ImageButton backButton;
	private ImageButton forwardButton;

	Handler handler = new RegisterHandler(this);

	Runnable pageLoader = new LoadPageRunnable(this);
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.detail);
		ConnectivityManager conn = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// networkInfo is read only once here and is null when there is no active network.
		networkInfo = conn.getActiveNetworkInfo();
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// Starting this screen without extras leaves bundle null, and this line throws.
		url = bundle.getString("url");
		webView = (WebView) findViewById(R.id.WebView_daohang);
		errorImage = (ImageView) findViewById(R.id.hl_jw_daohang);
		loadingBar = (ProgressBar) findViewById(R.id.pdb_daohang);
		retryButton = (Button) findViewById(R.id.dj_sx_daohang);
		refreshButton = (ImageButton) findViewById(R.id.shua3);
		backButton = (ImageButton) findViewById(R.id.img_hf);
		forwardButton = (ImageButton) findViewById(R.id.img_next);

		webView.setWebViewClient(new RegisterWebViewClient(this));
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(true);
		settings.setDefaultTextEncodingName("utf-8");
		// A cached copy is used even if stale, and the network is used only when nothing is
		// cached.
		settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		settings.setPluginsEnabled(true);
		settings.setBuiltInZoomControls(true);
		webView.setDownloadListener(new RegisterDownloadListener(this));
		// post queues pageLoader on the main thread's message queue instead of running it inline.
		handler.post(pageLoader);
		refreshButton.setOnClickListener(new PostClickListener(this));

		backButton.setOnClickListener(new BackClickListener(this));

		forwardButton.setOnClickListener(new ForwardClickListener(this));
	}

}
