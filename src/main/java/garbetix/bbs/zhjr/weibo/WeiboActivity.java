/*
 * Shows the user's microblog home page in a full-screen WebView with back and forward buttons, a
 * progress bar, and an error image with a retry button. Its package-private fields are state
 * shared with the helper classes, which read and set the views, URL and network info directly.
 * onCreate finds every view before posting refreshTask, because the task and the listeners use
 * them.
 */
package garbetix.bbs.zhjr.weibo;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import garbetix.bbs.zhjr.R;
import garbetix.bbs.forum.util.ToastUtil;

import java.security.MessageDigest;

public class WeiboActivity extends Activity {

	String username;
	String password;
	String url;
	WebView webView;
	ProgressBar progressBar;
	Button retryButton;
	NetworkInfo networkInfo;
	ImageView errorImage;
	Button backButton;
	Button forwardButton;
	/**
	 * Created with the instance, before onCreate runs; message 1 switches to the network-error
	 * view.
	 */
	Handler handler = new WeiboHandler(this);
	Runnable refreshTask = new LoadUrlTask(this);

	/**
	 * Returns the MD5 digest of s as 32 lowercase hex characters, two per byte, high nibble first;
	 * the bytes come from the default charset, and null is returned if the digest cannot be made.
	 */
	public static String md5(String s) {
		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'a', 'b', 'c', 'd', 'e', 'f' };
		byte[] strTemp = s.getBytes();
		try {
			MessageDigest mdTemp = MessageDigest.getInstance("MD5");
			mdTemp.update(strTemp);
			byte[] md = mdTemp.digest();
			int j = md.length;
			char str[] = new char[j * 2];
			int k = 0;
			for (int i = 0; i < j; i++) {
				byte byte0 = md[i];
				// The byte is sign-extended before the shift, so the mask keeps only the high
				// nibble: -89 (0xa7) gives 0xa here and 7 on the next line, writing "a7".
				str[k++] = hexDigits[byte0 >>> 4 & 0xf];
				str[k++] = hexDigits[byte0 & 0xf];
			}
			return new String(str);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.legu);
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		networkInfo = cm.getActiveNetworkInfo();
		progressBar = (ProgressBar) findViewById(R.id.pdb);
		retryButton = (Button) findViewById(R.id.dj_sx);
		errorImage = (ImageView) findViewById(R.id.hl_jw);
		backButton = (Button) findViewById(R.id.btn_houtui);
		forwardButton = (Button) findViewById(R.id.btn_qianjin);
		webView = (WebView) findViewById(R.id.WebView__legu);
		webView.setWebViewClient(new WeiboWebViewClient(this));
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		webView.addJavascriptInterface(this, "jump");
		settings.setSupportZoom(true);
		settings.setDefaultTextEncodingName("utf-8");
		webView.getSettings().setBuiltInZoomControls(true);
		webView.setDownloadListener(new WeiboDownloadListener(this));

		// Posted rather than run, so the first load starts after onCreate returns.
		handler.post(refreshTask);
		backButton.setOnClickListener(new BackClickListener(this));
		forwardButton.setOnClickListener(new ForwardClickListener(this));
	}

	// 把Activity基类的onKeyDown方法重写，把里面的默认返回功能屏蔽掉
	// 再添加自己的返回功能
	private long exitTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		System.out.println("weibo");
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Since exitTime starts at 0, the first Back press only shows a toast and opens a 2000
			// ms window; a second press inside that window kills the process.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				ToastUtil.show(WeiboActivity.this, " 再按一次退出！");
				exitTime = System.currentTimeMillis();
			} else {
				Process.killProcess(Process.myPid());
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
