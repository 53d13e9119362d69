/*
 * Runs the login screen. onCreate builds the views and wires their listeners. It also derives the
 * registration and registration-check URLs from the device ID, the optional phone number and a
 * fresh or saved random UUID, and refills the name and password fields from saved preferences.
 * checkRegistered and checkLogin make blocking HTTP POSTs and report back by sending messages with
 * what 5 and 2 to the handler. The handler, listeners and threads all receive this activity and
 * share its fields. onDestroy writes the fields back to preferences, and onResume acts on
 * loginState.
 */
package garbetix.bbs.zhjr.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import garbetix.bbs.zhjr.R;
import garbetix.bbs.forum.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class LoginActivity extends Activity {
	Timer timer;
	private CheckBox rememberCheck;
	private Button registerButton;
	private Button loginButton;
	EditText nameEdit;
	EditText passEdit;
	Drawable clearIcon;
	TextView forgotText;
	String registerUrl;
	String registerCheckUrl;
	String accountsUrl = "http://www.forum.example/getMAccounts";
	/**
	 * onResume does nothing while this is "1", turns the recovery text black when it is "3", and
	 * starts an AutoLoginThread for any other value.
	 */
	String loginState = "1";
	/**
	 * resultFirst and resultSecond hold the two comma-separated parts of a registration-check
	 * reply and are set only by checkRegistered.
	 */
	String resultFirst;
	String resultSecond;
	String response;
	String userName;
	String password;
	private String responseBody;
	ProgressDialog progressDialog;
	/**
	 * Receives message 5 from checkRegistered and message 2 from checkLogin.
	 */
	Handler handler = new LoginHandler(this);

	// 查询注册信息，返回内容以逗号分隔
	static void checkRegistered(LoginActivity activity) {
		ConnectivityManager conn = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = conn.getActiveNetworkInfo();
		// With no active network no request is made and only a toast is shown.
		if (networkInfo != null && networkInfo.isAvailable()) {
			try {
				HttpPost httpPost = new HttpPost(activity.registerCheckUrl);
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				// The form body is empty, so everything the server gets comes from the query
				// string built into registerCheckUrl in onCreate.
				UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params,
						HTTP.UTF_8);
				httpPost.setEntity(entity);
				HttpResponse httpResponse = new DefaultHttpClient()
						.execute(httpPost);
				// A non-200 status stores an empty reply, which the check below treats as "nothing
				// to report".
				if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					activity.response = EntityUtils.toString(httpResponse
							.getEntity());
				} else {
					activity.response = "";
				}
				// Only a non-empty reply other than "0,0" counts. For example "12,34" gives
				// resultFirst "12" and resultSecond "34" and posts message 5. A reply without a
				// comma makes parts[1] throw, and the catch below swallows that, so no message is
				// sent.
				if (activity.response != null && !activity.response.equals("")
						&& activity.response != ""
						&& !activity.response.equals("0,0")) {
					String[] parts = activity.response.split(",");
					activity.resultFirst = parts[0];
					activity.resultSecond = parts[1];
					Message message = new Message();
					message.what = 5;
					activity.handler.sendMessage(message);
				}
			} catch (Exception e) {
				// Network and parsing failures are only printed, and the handler is not told.
				e.printStackTrace();
			}
		} else {
			ToastUtil.show(activity, " 网络连接失败！");
		}
	}

	/**
	 * Posts the current userName and password as the "name" and "pass" form fields and keeps the
	 * body in responseBody, or an empty string on a non-200 status or any exception.
	 */
	public final void checkLogin() {
		try {
			DefaultHttpClient client = new DefaultHttpClient();
			String urlString = "http://auth.forum.example/app/AndroidCheck.jsp";
			HttpPost httpPost = new HttpPost(urlString);
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("name", userName));
			params.add(new BasicNameValuePair("pass", password));
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params,
					HTTP.UTF_8);
			httpPost.setEntity(entity);
			HttpResponse httpResponse = client.execute(httpPost);
			// The cookie count is only logged, and the client with its cookie store goes out of
			// scope when the method returns.
			List<org.apache.http.cookie.Cookie> cookies = client
					.getCookieStore().getCookies();
			System.out.println("session......" + cookies.size());
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				responseBody = EntityUtils
						.toString(httpResponse.getEntity());
			} else {
				responseBody = "";
			}
		} catch (Exception e) {
			responseBody = "";
			e.printStackTrace();
		}
		// This runs after the try, so the handler gets message 2 on success, on an error status
		// and on an exception alike, with the body under key "m".
		Message message = new Message();
		message.what = 2;
		Bundle bundle = new Bundle();
		bundle.putString("m", responseBody);
		message.setData(bundle);
		handler.sendMessage(message);
	}

	/**
	 * These listeners and watchers are built during field initialisation with this activity and
	 * are attached to the two fields in onCreate.
	 */
	private OnTouchListener nameTouchListener = new UsernameClearTouchListener(
			this);
	private OnTouchListener passTouchListener = new PasswordClearTouchListener(this); 

	private TextWatcher nameWatcher = new UsernameWatcher(this);
	private TextWatcher passWatcher = new PasswordWatcher(this); 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to be called before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.login);
		// 动画
		Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.my_anim);
		View layout = findViewById(R.id.r_login);
		layout.startAnimation(animation);

		clearIcon = getResources().getDrawable(R.drawable.round_delete);
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle("请稍等！");
		progressDialog.setMessage("正在登陆...");
		loginButton = (Button) findViewById(R.id.denglu);
		forgotText = (TextView) findViewById(R.id.zhaohui);
		registerButton = (Button) findViewById(R.id.zc_button);
		nameEdit = (EditText) findViewById(R.id.EditText_name);
		nameEdit.addTextChangedListener(nameWatcher);
		nameEdit.setOnTouchListener(nameTouchListener);
		passEdit = (EditText) findViewById(R.id.EditText_pass);
		passEdit.addTextChangedListener(passWatcher);
		passEdit.setOnTouchListener(passTouchListener);
		rememberCheck = (CheckBox) findViewById(R.id.check);
		TelephonyManager tm = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		// getLine1Number can return null, and then the registration URL leaves out the mphone
		// parameter.
		String tel = tm.getLine1Number();
		// The Android ID and the UUID are joined with no separator to form the cs value.
		String cs = android.provider.Settings.Secure.getString(
				getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
		SharedPreferences preferences = getSharedPreferences("data", Context.MODE_PRIVATE);
		String item = preferences.getString("item", "");
		// There are three cases. On the first run with "zhuce" saveid not "close", a new UUID is
		// made. On the first run with saveid "close", the id saved under "zhuce" is reused. On
		// later runs, otherId saved in "data" is reused. Both first-run branches store item
		// "close" and the chosen otherId, so later launches rebuild the same URLs.
		if (!item.equals("close")) {
			SharedPreferences registerPreferences = getSharedPreferences("zhuce", Context.MODE_PRIVATE);
			String id = registerPreferences.getString("saveid", "");
			if (!id.equals("close")) {
				String otherid = UUID.randomUUID().toString();
				registerCheckUrl = "http://www.forum.example/mRegr?cs=" + cs
						+ otherid;
				if (tel != null) {
					registerUrl = "http://www.forum.example/mReg?mphone=" + tel
							+ "&cs=" + cs + otherid;
				} else {
					registerUrl = "http://www.forum.example/mReg?cs=" + cs
							+ otherid;
				}

				// commit writes synchronously, so the value is on disk before the screen
				// continues.
				Editor editor = preferences.edit();
				editor.putString("item", "close");
				editor.putString("otherId", otherid);
				editor.commit();
			} else {
				String otherid = registerPreferences.getString("id", "");
				registerCheckUrl = "http://www.forum.example/mRegr?cs=" + cs
						+ otherid;
				if (tel != null) {
					registerUrl = "http://www.forum.example/mReg?mphone=" + tel
							+ "&cs=" + cs + otherid;
				} else {
					registerUrl = "http://www.forum.example/mReg?cs=" + cs
							+ otherid;
				}

				Editor editor = preferences.edit();
				editor.putString("item", "close");
				editor.putString("otherId", otherid);
				editor.commit();
			}
		} else {
			// If otherId was never stored, getString returns its empty default and cs becomes the
			// Android ID alone.
			String otherid = preferences.getString("otherId", "");
			registerCheckUrl = "http://www.forum.example/mRegr?cs=" + cs
					+ otherid;
			if (tel != null) {
				registerUrl = "http://www.forum.example/mReg?mphone=" + tel
						+ "&cs=" + cs + otherid;
			} else {
				registerUrl = "http://www.forum.example/mReg?cs=" + cs
						+ otherid;
			}
		}

		SharedPreferences sharedPreferences = getSharedPreferences("storexml",
				Context.MODE_PRIVATE);
		// isSave defaults to true, so on the very first launch the box is checked and both fields
		// get empty strings.
		boolean isMemory = sharedPreferences.getBoolean("isSave", true);
		if (isMemory) {
			String user = sharedPreferences.getString("user", "");
			String pass = sharedPreferences.getString("pass", "");
			nameEdit.setText(user);
			passEdit.setText(pass);
			rememberCheck.setChecked(true);
		} else {
			nameEdit.setText("");
			passEdit.setText("");
			rememberCheck.setChecked(false);
		}

		// 登录
		loginButton.setOnClickListener(new LoginClickListener(this));

		// 注册
		registerButton.setOnClickListener(new RegisterClickListener(this));

		// 找回密码
		forgotText.setOnClickListener(new RecoverClickListener(this));
		
	}

	protected void onDestroy() {
		super.onDestroy();
		SharedPreferences sharedPreferences = getSharedPreferences("storexml",
				Context.MODE_PRIVATE);
		Editor editor = sharedPreferences.edit();
		// Both branches save user and pass, and only isSave differs, so whether onCreate refills
		// the fields depends on isSave alone.
		if (rememberCheck.isChecked()) {
			editor.putBoolean("isSave", true);
			editor.putString("user", nameEdit.getText().toString());
			editor.putString("pass", passEdit.getText().toString());
		} else {
			editor.putBoolean("isSave", false);
			editor.putString("user", nameEdit.getText().toString());
			editor.putString("pass", passEdit.getText().toString());
		}
		editor.commit();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flags = true;
		// The back key is always consumed here: it opens a confirmation dialog whose two buttons
		// share one listener, and the activity is not finished by this method.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			DialogInterface.OnClickListener clickListener = new ClearCacheDialogListener(
					this);
			AlertDialog alertDialog = new AlertDialog.Builder(this).setTitle(
					"提示").setMessage("确定退出精网?").setPositiveButton("\t确定\t",
					clickListener).setNegativeButton("\t取消 \t", clickListener).create();
			alertDialog.show();
			flags = true;
		} else {
			flags = super.onKeyDown(keyCode, event);
		}
		return flags;
	}

	protected void onResume() {
		super.onResume();
		if (!loginState.equals("1")) {
			if (loginState.equals("3")) {
				forgotText.setTextColor(Color.BLACK);
			} else {
				// A new thread starts on every resume while loginState is neither "1" nor "3".
				Thread autoLoginThread = new AutoLoginThread(this);
				autoLoginThread.start();
			}
		}
	}
}
