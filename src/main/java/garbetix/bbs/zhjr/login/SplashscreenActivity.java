/*
 * Shows the start screen. On the first launch it asks the home screen to add a shortcut. It then
 * checks for a mobile or Wi-Fi connection: if there is one it plays the fade-in animation, whose
 * listener receives this activity, and if not it shows a dialog that cannot be cancelled, with two
 * buttons whose listeners also receive this activity. onResume repeats the check only while
 * actionFlag is "1".
 */
package garbetix.bbs.zhjr.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import garbetix.bbs.zhjr.R;
import garbetix.bbs.zhjr.forum.TeacherList;

import java.util.ArrayList;
import java.util.List;

public class SplashscreenActivity extends Activity {
	public SharedPreferences preferences;
	private Animation fadeAnimation;
	private AlertDialog.Builder alertBuilder;
	private NetworkInfo mobileInfo;
	private NetworkInfo wifiInfo;
	private LinearLayout startLayout;
	private TeacherList teacherList;

	Boolean animating = true;

	private List pendingItems = new ArrayList();

	String itemState = null;

	/** 判断是否需要刷新当前网络状态 */
	String actionFlag = "0";

	private Handler handler = new Handler();

	/**
	 * 刷新互联网状态
	 */
	private void refreshNetworkInfo() {
		ConnectivityManager conn = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

		mobileInfo = conn.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		wifiInfo = conn.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.hl_show);

		SharedPreferences myPreferences = getSharedPreferences("first", Context.MODE_PRIVATE);
		// The key is spelled "isfrist" and defaults to true, so only a launch with no saved value
		// sends the shortcut broadcast.
		Boolean firstStart = myPreferences.getBoolean("isfrist", true);
		if (firstStart) {
			Log.i("coder", "------createShortCut--------");
			Intent shortcutIntent = new Intent(
					"com.android.launcher.action.INSTALL_SHORTCUT");
			// duplicate false asks the launcher not to add a second shortcut with the same name.
			shortcutIntent.putExtra("duplicate", false);
			shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME,
					getString(R.string.app_name));
			shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
					Intent.ShortcutIconResource.fromContext(
							getApplicationContext(), R.drawable.logo));
			// The shortcut opens this activity as a MAIN/LAUNCHER entry.
			Intent launchIntent = new Intent(getApplicationContext(),
					SplashscreenActivity.class);
			launchIntent.setAction(Intent.ACTION_MAIN);
			launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT,
					launchIntent);
			sendBroadcast(shortcutIntent);
		}
		// The flag is cleared on every start, so the shortcut request goes out once until the
		// app's data is cleared.
		Editor edit = myPreferences.edit();
		edit.putBoolean("isfrist", false);
		edit.commit();
		teacherList = new TeacherList();
		startLayout = (LinearLayout) findViewById(R.id.kaishi);
		fadeAnimation = AnimationUtils.loadAnimation(
				SplashscreenActivity.this, R.anim.fade_in);
		// setFillAfter keeps the last frame visible once the fade ends.
		fadeAnimation.setFillAfter(true);

		/** 对话框显示网络连接异常 */
		alertBuilder = new AlertDialog.Builder(this);
		alertBuilder.setTitle("当前网络异常");
		alertBuilder.setMessage("请检查网络");
		alertBuilder.setCancelable(false);

		alertBuilder.setPositiveButton("确定", new WirelessSettingsDialogListener(this));

		/** 取消连接时 */
		alertBuilder.setNegativeButton("退出", new ExitDialogListener(this));
		refreshNetworkInfo();
		// The screen counts as offline only when neither mobile nor Wi-Fi is connected.
		// getNetworkInfo returns null for a type the device lacks, which is treated as not
		// connected.
		if ((mobileInfo == null || !mobileInfo.isConnected())
				&& (wifiInfo == null || !wifiInfo.isConnected())) {
			alertBuilder.create().show();
		} else {
			startLayout.startAnimation(fadeAnimation);
		}
		// The listener is set in the same main-thread pass as startAnimation, before any frame is
		// drawn, so it still gets that run's callbacks.
		fadeAnimation.setAnimationListener(new SplashAnimationListener(
				this));
	}

	/**
	 * Back is swallowed on this screen. Other keys return false without calling super.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return false;
	}

	protected void onResume() {
		super.onResume();
		if (actionFlag.equals("1")) {
			System.out.println("返回查看");
			refreshNetworkInfo();
			if ((mobileInfo == null || !mobileInfo.isConnected())
					&& (wifiInfo == null || !wifiInfo.isConnected())) {
				// create builds a new dialog from the same builder on each resume that finds no
				// connection.
				alertBuilder.create().show();
			} else {
				startLayout.startAnimation(fadeAnimation);
			}
		}
	}
}
