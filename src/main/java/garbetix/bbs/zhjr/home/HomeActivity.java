/*
 * Main screen built on ActivityGroup. Each tab icon and label gets its own click listener, and
 * switchMode tears down the page area and embeds the chosen screen through the local activity
 * manager. onCreate shows mode 0, then starts ActivityTaskThread and VersionCheckThread, with
 * localVersion read before the second one. fetchVersion reads the remote version name and update
 * note. downloadUpdate prepares the progress views and starts ApkDownloadThread, while downloadApk
 * streams the file and reports progress through progressHandler. The back key goes to whichever
 * embedded screen is current.
 */
package garbetix.bbs.zhjr.home;

import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import garbetix.bbs.zhjr.R;
import garbetix.bbs.zhjr.collection.Collection;
import garbetix.bbs.zhjr.forum.JswlActivity;
import garbetix.bbs.zhjr.legu.LeguActivity;
import garbetix.bbs.zhjr.shouye.ShouyeActivity;
import garbetix.bbs.zhjr.weibo.WeiboActivity;
import garbetix.bbs.forum.util.Shezhi;
import garbetix.bbs.forum.util.ToastUtil;
import garbetix.bbs.forum.util.VersionService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.w3c.dom.Element;

/**
 * Main screen: a bottom bar of four tabs whose screens (modes 0, 1, 3 and 4) are embedded in the
 * page area; it also starts the background refresh and the version check.
 */
public class HomeActivity extends ActivityGroup {
	/** 下载进度 */
	public static int downloadProgress;
	/** The screen embedded for each mode; mode 2 has none. */
	private static final Class[] SCREENS = { ShouyeActivity.class, JswlActivity.class, null,
			LeguActivity.class, WeiboActivity.class };
	int mode = 0;
	private LinearLayout pageArea;
	/**
	 * Sized to match SCREENS, so index 2 stays null; switchMode skips null entries when it clears
	 * the backgrounds.
	 */
	private TextView[] tabTexts = new TextView[SCREENS.length];
	HlmsService hlmsService;
	private HlmsServiceConnection serviceConnection = new HlmsServiceConnection(this);
	String localVersion;
	String remoteVersion;
	String updateMessage;
	Handler updateHandler = new UpdateHandler(this);
	ProgressBar progressBar;
	TextView progressText;
	private Handler progressHandler = new DownloadProgressHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.home);
		pageArea = (LinearLayout) findViewById(R.id.home_page);
		tabTexts[0] = (TextView) findViewById(R.id.home_text0);
		tabTexts[1] = (TextView) findViewById(R.id.home_text1);
		// Mode 2 has no tab, so tabTexts[2] is never assigned.
		tabTexts[3] = (TextView) findViewById(R.id.home_text3);
		tabTexts[4] = (TextView) findViewById(R.id.home_text4);
		findViewById(R.id.home_icon0).setOnClickListener(new ModeZeroClickListener(this));
		tabTexts[0].setOnClickListener(new ModeZeroAltClickListener(this));
		findViewById(R.id.home_icon1).setOnClickListener(new ModeOneClickListener(this));
		tabTexts[1].setOnClickListener(new ModeOneAltClickListener(this));
		findViewById(R.id.home_icon3).setOnClickListener(new ModeThreeClickListener(this));
		tabTexts[3].setOnClickListener(new ModeThreeAltClickListener(this));
		findViewById(R.id.home_icon4).setOnClickListener(new ModeFourClickListener(this));
		tabTexts[4].setOnClickListener(new ModeFourAltClickListener(this));
		// This call must come after the tab lookups, because switchMode sets the background of
		// tabTexts[mode].
		switchMode(mode);
		new ActivityTaskThread(this).start();
		localVersion = Shezhi.getAppVersion(this, getPackageName());
		// localVersion is filled in before VersionCheckThread starts, so it is already in place
		// when the thread runs.
		new VersionCheckThread(this).start();
	}

	/** 切换到对应的界面并标记其标签 */
	public final void switchMode(int mode) {
		// Precondition: mode is 0, 1, 3 or 4. For mode 2, both SCREENS[2] and tabTexts[2] are
		// null.
		for (TextView tabText : tabTexts) {
			if (tabText != null) {
				tabText.setBackgroundColor(Color.TRANSPARENT);
			}
		}
		// Removes the previous screen's view before adding the new one, so only one screen fills
		// the page area.
		pageArea.removeAllViews();
		Intent intent = new Intent(this, SCREENS[mode]);
		// The id "mode"+mode (for example "mode3") keys the embedded activity in the local
		// activity manager, and the decor view of that activity's window is what gets shown.
		pageArea.addView(getLocalActivityManager().startActivity("mode" + mode, intent).getDecorView());
		tabTexts[mode].setBackgroundResource(R.drawable.sy_tbg);
	}

	/** 启动并绑定后台刷新服务 */
	final void performTask() {
		Intent intent = new Intent(this, HlmsService.class);
		// The service is started as well as bound, so it keeps running after an unbind;
		// BIND_AUTO_CREATE alone would create it only for the binding.
		startService(intent);
		bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
	}

	/** 读取服务器上的版本号，更新内容存入updateMessage */
	final String fetchVersion(String url) {
		try {
			InputStream inputStream = new URL(url).openStream();
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(inputStream).getDocumentElement();
			inputStream.close();
			// Reads the first "update" element into updateMessage before looking up the version,
			// so the note is set even if the versionname lookup then fails. A missing element
			// makes item(0) return null and the call lands in the catch block, as network and
			// parse errors do, and all of these return null.
			updateMessage = root.getElementsByTagName("update").item(0).getTextContent();
			return root.getElementsByTagName("versionname").item(0).getTextContent();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 显示下载进度的通知并开始下载新版本 */
	final void downloadUpdate() {
		// The progress bar and text live in an inflated layout. They are kept in fields where
		// DownloadProgressHandler, which holds this activity, can reach them.
		LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_loadapk, null);
		progressBar = (ProgressBar) layout.findViewById(R.id.down_pb);
		progressText = (TextView) layout.findViewById(R.id.tv);
		NetworkInfo networkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// When there is no active network, or it is not available, only a toast is shown and
		// nothing starts.
		if (networkInfo != null && networkInfo.isAvailable()) {
			startService(new Intent(this, VersionService.class));
			new ApkDownloadThread(this).start();
		} else {
			ToastUtil.show(this, "网络异常，请检查网络!");
		}
	}

	/** 下载新版本到外部存储，进度交给DownloadProgressHandler */
	final void downloadApk(String url) {
		try {
			HttpEntity entity = new DefaultHttpClient().execute(new HttpGet(url)).getEntity();
			// The content length is held as a float, so the percentage is computed in floating
			// point. For example, with a total of 2048 and 1024 bytes read, 100*1024/2048 gives
			// 50.
			float total = entity.getContentLength();
			InputStream content = entity.getContent();
			FileOutputStream outputStream = new FileOutputStream(new File(
					Environment.getExternalStorageDirectory(), "saveFileName"));
			byte[] buffer = new byte[1024];
			float downloaded = 0;
			// Each chunk of up to 1024 bytes is written, then a what=1 message carries the running
			// percentage in arg1.
			for (int read; (read = content.read(buffer)) != -1;) {
				outputStream.write(buffer, 0, read);
				downloaded += read;
				progressHandler.sendMessage(progressHandler.obtainMessage(1, (int) (100 * downloaded / total), 0));
			}
			outputStream.close();
			// The what=2 message marks completion and is sent after close, so the file is fully
			// written by the time the message is handled.
			progressHandler.sendEmptyMessage(2);
		} catch (Exception e) {
			// The what=-1 message carries the exception text under "error" in its data bundle.
			Message message = progressHandler.obtainMessage(-1);
			message.getData().putString("error", e.toString());
			progressHandler.sendMessage(message);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 1, 0, "收藏");
		menu.add(0, 2, 1, "设置");
		menu.add(0, 3, 2, "退出");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Item ids 1, 2 and 3 match onCreateOptionsMenu. Item 3 opens a confirmation dialog whose
		// two buttons share one ExitDialogListener.
		switch (item.getItemId()) {
		case 1:
			startActivity(new Intent(this, Collection.class));
			break;
		case 2:
			startActivity(new Intent(this, Shezhi.class));
			break;
		case 3:
			DialogInterface.OnClickListener listener = new ExitDialogListener(this);
			new AlertDialog.Builder(this).setTitle("提示").setMessage("确定退出精网?")
					.setPositiveButton("确定", listener).setNegativeButton("取消", listener).show();
			break;
		}
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is handed to the current embedded screen and its result is returned, so each
			// tab screen decides what back does.
			return getLocalActivityManager().getCurrentActivity().onKeyDown(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
	}
}
