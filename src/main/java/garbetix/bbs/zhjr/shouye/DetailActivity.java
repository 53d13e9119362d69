/*
 * Activity that shows a portal page in a WebView, sized to the screen, with refresh, back and
 * forward buttons. onCreate finds the views, sets up the WebView and builds the page url from the
 * screen size in dp. It then posts LoadPageRunnable on errorHandler, and the refresh button posts
 * that same runnable again. The runnable loads the url when a network is available; otherwise it
 * messages errorHandler, which shows the error image and retry button. The helper classes read url
 * and the views from this activity and rewrite networkInfo.
 */
package garbetix.bbs.zhjr.shouye;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import garbetix.bbs.zhjr.R;

public class DetailActivity extends Activity 
{
	WebView webView;
	ImageView errorImage;
	ProgressBar progressBar;
	Button retryButton;
	NetworkInfo networkInfo;
	String url;
	private ImageButton refreshButton;
	private ImageButton backButton;
	private ImageButton forwardButton;
	private String portraitSize;
	private String landscapeSize;
	/**
	 * The screen size is appended to this prefix as width,height in dp.
	 */
	private String baseUrl = "http://portal.example/eis/welcome/index.jsp?newsize:";
	Handler errorHandler = new NetworkErrorHandler(this);
	Runnable loadRunnable = new LoadPageRunnable(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.detail);
		
		ConnectivityManager connectivityManager = (ConnectivityManager) 
			getSystemService(Context.CONNECTIVITY_SERVICE);
		// Only an early read; LoadPageRunnable fetches the network state again before each load.
		networkInfo = connectivityManager.getActiveNetworkInfo();
		
		webView = (WebView) findViewById(R.id.WebView_daohang);
		errorImage = (ImageView) findViewById(R.id.hl_jw_daohang);
		progressBar = (ProgressBar) findViewById(R.id.pdb_daohang);
		retryButton = (Button) findViewById(R.id.dj_sx_daohang);
		refreshButton = (ImageButton) findViewById(R.id.shua3);
		backButton = (ImageButton) findViewById(R.id.img_hf);
		forwardButton = (ImageButton) findViewById(R.id.img_next);
				
		webView.setWebViewClient(new DetailWebViewClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		// Cached content is used when present, and the network only when nothing is cached.
		webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webView.getSettings().setPluginsEnabled(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.setDownloadListener(new DetailDownloadListener(this));
		
		// 得到不同模式下的屏幕大小
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) 
		{			
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			int screenWidth = dm.widthPixels;
			int screenHeight = dm.heightPixels;
			float density = getResources().getDisplayMetrics().density; // 屏幕的逻辑密度
			// Each side is pixels divided by density plus 0.5, left as a float and joined by a
			// comma; for example 1280x720 px at density 2.0 gives "640.5,360.5".
			landscapeSize = screenWidth / density + 0.5f + "," + (screenHeight / density + 0.5f);
			url = baseUrl + landscapeSize;
		} 
		else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) 
		{			
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			int screenWidth = dm.widthPixels;
			int screenHeight = dm.heightPixels;			
			float density = getResources().getDisplayMetrics().density; // 屏幕的逻辑密度
			// Portrait works the same way but takes 95 dp off the height; for example 720x1280 px
			// at density 2.0 gives 360.5 and 640.5 - 95 = 545.5, so "360.5,545.5".
			portraitSize = screenWidth / density + 0.5f + "," + (screenHeight / density + 0.5f - 95);
			url = baseUrl + portraitSize;
		}
		
		// Posting, not calling, puts the first load on the main queue, so it runs after onCreate
		// returns and after the button listeners below are set.
		errorHandler.post(loadRunnable);
		
		refreshButton.setOnClickListener(new RefreshClickListener(this));
		backButton.setOnClickListener(new BackClickListener(this));
		forwardButton.setOnClickListener(new ForwardClickListener(this));
	}
}
