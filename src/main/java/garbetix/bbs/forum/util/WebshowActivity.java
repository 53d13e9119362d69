/*
 * Shows one forum post at a time in a swipeable web view, lets the user mark it as a favorite, and
 * sends replies that can hold emoji codes. onCreate reads the position and the parallel id, title,
 * name and time lists from the intent extras, builds the post url from the id at that position,
 * and adds the page from loadPage to the flipper. loadPage scans the local favorites table for the
 * current id to choose the favorite icon, or sends what 1 to WebshowHandler when offline.
 * sendReply posts the reply with the saved session cookie; if the server answers "login" it logs
 * in with the stored credentials, and the handler then gets what 2, otherwise what 3.
 */
package garbetix.bbs.forum.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.ViewFlipper;

import garbetix.bbs.zhjr.R;
import database.DatabaseHelper;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * 网页的显示、收藏与回复
 */
public class WebshowActivity extends Activity {
	/* 可滑动的内容显示 */
	SwipeWebView webView;
	/* 返回 */
	private Button backButton;
	/* 收藏按钮 */
	ImageButton favoriteButton;
	/* 刷新按钮 */
	private ImageButton refreshButton;
	/* 小窗显示 */
	private ViewFlipper viewFlipper;
	/* 页码 */
	TextView pageCounter;
	/* 导航栏文字 */
	private String pageTitle;
	/* 重试按钮 */
	Button retryButton;
	/* 数据库 */
	DatabaseHelper dbHelper = new DatabaseHelper(this);

	/**
	 * Opened and closed inside loadPage, so it holds no open cursor outside that method.
	 */
	private Cursor favoritesCursor;
	/* 收藏的查询语句 */
	private String favoritesQuery = "select id as _id, name,data,sc,url,urd from t_test order by id desc";

	/**
	 * Parallel lists from the intent extras: onCreate reads all four at position, so any index
	 * valid in ids has to be valid in the other three as well.
	 */
	List ids = new ArrayList();
	List titles = new ArrayList();
	List names = new ArrayList();
	List times = new ArrayList();
	/* 位置 */
	int position;

	/**
	 * Filled by sendReply from the storexml preferences when the server asks for a login, then
	 * sent to the check page.
	 */
	String loginName;
	String loginPass;
	/* 网络错误的图片 */
	ImageView errorImage;
	/* 进度条 */
	ProgressBar loadingBar;

	/**
	 * Static, so it holds the id of the most recently opened post across all instances, and
	 * loadPage compares it with the favorites table.
	 */
	public static String currentId;
	static boolean isFavorite = false;
	/* 收藏的记录的id */
	long favoriteId;
	/* 网络是否在连接 */
	NetworkInfo networkInfo;

	/**
	 * Post page address built in onCreate from the id at position; ReloadClickListener loads it
	 * again.
	 */
	String url;
	/**
	 * Session value read by loadCookie and sent as the JSESSIONID cookie with each reply.
	 */
	String sessionCookie;

	/* 回复栏 */
	LinearLayout replyLayout;
	/* 表情栏 */
	GridView emojiGrid;
	/* 发送的输入信息 */
	EditText replyEdit;
	/* 回复按钮 */
	private ImageButton replyImageButton;
	/* 表情按钮 */
	private Button emojiButton;
	/* 取消按钮 */
	private Button cancelButton;
	/* 发送按钮 */
	private Button confirmButton;
	/* 发送回复的内容 */
	String replyContent;
	// 定义表情ＩＤ
	/* 表情 */
	String[] emojiCodes = { "[em1]", "[em2]", "[em3]", "[em4]", "[em5]",
			"[em6]", "[em7]", "[em8]", "[em9]", "[em10]", "[em11]", "[em12]",
			"[em13]", "[em14]", "[em15]", "[em16]", "[em17]", "[em18]",
			"[em19]", "[em20]", "[em21]", "[em22]", "[em23]", "[em24]",
			"[em25]", "[em26]", "[em27]", "[em28]", "[em29]", "[em30]",
			"[em31]", "[em32]", "[em33]", "[em34]", "[em35]", "[em36]",
			"[em37]", "[em38]", "[em39]", "[em40]", "[em41]", "[em42]",
			"[em43]", "[em44]", "[em45]", "[em46]", "[em47]", "[em48]",
			"[em49]", "[em50]", "[em51]", "[em52]", "[em53]", "[em54]",
			"[em55]", "[em56]", "[em57]", "[em58]", "[em59]", "[em60]" };
	// 定义表情的图标
	int[] emojiIcons = { R.drawable.em1, R.drawable.em2, R.drawable.em3,
			R.drawable.em4, R.drawable.em5, R.drawable.em6, R.drawable.em7,
			R.drawable.em8, R.drawable.em9, R.drawable.em10, R.drawable.em11,
			R.drawable.em12, R.drawable.em13, R.drawable.em14,
			R.drawable.em15, R.drawable.em16, R.drawable.em17,
			R.drawable.em18, R.drawable.em19, R.drawable.em20,
			R.drawable.em21, R.drawable.em22, R.drawable.em23, R.drawable.em24,
			R.drawable.em25, R.drawable.em26, R.drawable.em27, R.drawable.em28,
			R.drawable.em29, R.drawable.em30, R.drawable.em31, R.drawable.em32,
			R.drawable.em33, R.drawable.em34, R.drawable.em35, R.drawable.em36,
			R.drawable.em37, R.drawable.em38, R.drawable.em39, R.drawable.em40,
			R.drawable.em41, R.drawable.em42, R.drawable.em43, R.drawable.em44,
			R.drawable.em45, R.drawable.em46, R.drawable.em47, R.drawable.em48,
			R.drawable.em49, R.drawable.em50, R.drawable.em51, R.drawable.em52,
			R.drawable.em53, R.drawable.em54, R.drawable.em55, R.drawable.em56,
			R.drawable.em57, R.drawable.em58, R.drawable.em59, R.drawable.em60 };

	/**
	 * Title, author and time of the post at position, copied from the extras lists in onCreate.
	 */
	String authorName;
	String time;
	String title;
	/* 接收后台发回的信息的返回 */
	String replyResult;
	/**
	 * Body of the login check response, or empty when the request fails or returns a status other
	 * than 200.
	 */
	String loginResult;

	private int pageIndex = 0;
	boolean pageLoaded = false;

	/* 表情 */
	Boolean emojiShown = true;
	/* 回复内容 */
	Boolean replyShown = true;

	/* 启用Handler */
	Handler messageHandler = new WebshowHandler(this);

	/* 初始化表情栏 */
	private void setupEmojiGrid() {
		// 在此处确定表情
		ArrayList<HashMap<String, Object>> emojiItems = new ArrayList<HashMap<String, Object>>();
		// Builds one map per icon with the image under ItemImage, which the adapter binds to
		// fatie_image; emojiCodes lists the same 60 entries in the same order.
		for (int i = 0; i < emojiIcons.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("ItemImage", emojiIcons[i]);
			emojiItems.add(map);
		}
		SimpleAdapter emojiAdapter = new SimpleAdapter(this, emojiItems,
				R.layout.fatie_item, new String[] { "ItemImage" },
				new int[] { R.id.fatie_image });
		emojiGrid.setAdapter(emojiAdapter);
		emojiGrid.setOnItemClickListener(new FaceItemClickListener(this));
	}

	/* 发送回复，若后台要求登录则用保存的账号登录 */
	static void sendReply(WebshowActivity activity) {
		try {
			// Posts the id at position and the reply text with the stored session as a cookie;
			// replyResult becomes the body only on status 200 and is empty otherwise.
			HttpPost post = new HttpPost("http://bbs.example/GarbeTix/AndroidReview.jsp");
			post.setHeader("Cookie", "JSESSIONID=" + activity.sessionCookie);
			ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("id", (String) activity.ids.get(activity.position)));
			params.add(new BasicNameValuePair("content", activity.replyContent));
			post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			HttpResponse response = new DefaultHttpClient().execute(post);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				activity.replyResult = EntityUtils.toString(response.getEntity());
			} else {
				activity.replyResult = "";
			}
		} catch (Exception e) {
			activity.replyResult = ""; // a failed send is no earlier reply's answer
			e.printStackTrace();
		}
		// A reply of exactly "login" triggers a login with the stored credentials and then what 2;
		// any other result, including the empty failure value, sends what 3.
		if ("login".equals(activity.replyResult)) {
			SharedPreferences preferences = activity.getSharedPreferences("storexml", MODE_PRIVATE);
			// Both branches read the same keys, so isSave does not change which user and pass are
			// used, and missing keys give empty strings.
			if (preferences.getBoolean("isSave", true)) {
				activity.loginName = preferences.getString("user", "");
				activity.loginPass = preferences.getString("pass", "");
			} else {
				activity.loginName = preferences.getString("user", "");
				activity.loginPass = preferences.getString("pass", "");
			}
			try {
				DefaultHttpClient httpClient = new DefaultHttpClient();
				HttpPost post = new HttpPost("http://bbs.example/GarbeTix/AndroidCheck.jsp");
				ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
				params.add(new BasicNameValuePair("name", activity.loginName));
				params.add(new BasicNameValuePair("pass", activity.loginPass));
				post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
				HttpResponse response = httpClient.execute(post);
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					activity.loginResult = EntityUtils.toString(response.getEntity());
				} else {
					activity.loginResult = "";
				}
			} catch (Exception e) {
				activity.loginResult = "";
				e.printStackTrace();
			}
			// Only a what 2 message is sent here; this method does not resend the reply itself.
			Message msg = new Message();
			msg.what = 2;
			activity.messageHandler.sendMessage(msg);
		} else {
			Message msg = new Message();
			msg.what = 3;
			activity.messageHandler.sendMessage(msg);
		}
	}

	/**
	 * Creates a new SwipeWebView for pageUrl on each call, stores it in webView in place of the
	 * previous one, and returns it for the caller to add to the flipper. Online, it sets the
	 * favorite icon, counter and spinner and starts loading; offline, it only sends what 1 and
	 * returns a view with nothing loaded.
	 */
	public final View loadPage(String pageUrl) {
		webView = new SwipeWebView(WebshowActivity.this, this, viewFlipper);
		webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		if (networkInfo != null && networkInfo.isAvailable()) {
			// 找出对应的id，如果有，就为favoriteId 赋值，并返回
			favoritesCursor = dbHelper.query(favoritesQuery);
			favoritesCursor.moveToFirst();
			// Reset before the scan so a post opened earlier cannot leave the flag true.
			isFavorite = false;
			while (!favoritesCursor.isAfterLast()) {
				// Index 4 is url in the query's column order (_id, name, data, sc, url, urd), so
				// the match is made against url and not sc.
				String sc = favoritesCursor.getString(4);
				System.out.println("www" + sc);
				// onCreate sets currentId before calling loadPage, and this comparison depends on
				// it.
				if (currentId.equals(sc)) {
					isFavorite = true;
					// The first match wins, and since rows come newest first by id, favoriteId is
					// the highest matching id.
					favoriteId = favoritesCursor.getInt(0);
					System.out.println("sc_mid" + favoriteId);
					break;
				}
				favoritesCursor.moveToNext();
			}
			favoritesCursor.close();

			if (isFavorite == true) {
				System.out.println("true");
				favoriteButton.setBackgroundResource(R.drawable.web_scf);
			} else {
				System.out.println("false");
				favoriteButton.setBackgroundResource(R.drawable.web_sc);
			}
			// Shows a one-based counter: position 0 of 5 ids gives 1/5.
			pageCounter.setText((position + 1) + "/" + ids.size());
			loadingBar.setVisibility(ProgressBar.VISIBLE);
			System.out.println("sz----" + ids.get(position));
			webView.loadUrl(pageUrl);

		} else {
			// what 1 lets WebshowHandler show the offline state, while the view below is still
			// built and returned.
			Message msg = new Message();
			msg.what = 1;
			messageHandler.sendMessage(msg);
		}
		webView.setVerticalScrollBarEnabled(false);
		webView.setWebViewClient(new WebshowViewClient(this));
		return webView;
	}

	/**
	 * Reads the saved session into sessionCookie, or an empty string when none is stored;
	 * sendReply sends it as JSESSIONID.
	 */
	public final void loadCookie() {
		/* 获得COOKIE */
		SharedPreferences preferences = getSharedPreferences("cookie",
				MODE_PRIVATE);
		sessionCookie = preferences.getString("cookie", "");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.webshow);
		// 网络判断
		ConnectivityManager conman = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// Network state is read only once here, and loadPage uses this snapshot rather than
		// checking again.
		networkInfo = conman.getActiveNetworkInfo();
		replyLayout = ((LinearLayout) findViewById(R.id.huifu_blog));
		replyEdit = ((EditText) findViewById(R.id.edit_huifu));
		emojiGrid = ((GridView) findViewById(R.id.GridView_huifu));
		emojiButton = ((Button) findViewById(R.id.biaoqing_hf));
		cancelButton = ((Button) findViewById(R.id.qx_hf));
		confirmButton = ((Button) findViewById(R.id.qd_hf));
		ReplyClickListener publishClickListener = new ReplyClickListener(this);
		confirmButton.setOnClickListener(publishClickListener);

		backButton = (Button) findViewById(R.id.btn_fh);
		errorImage = (ImageView) findViewById(R.id.img_web);
		pageCounter = (TextView) findViewById(R.id.tv_num);
		retryButton = (Button) findViewById(R.id.wb_sx);
		refreshButton = (ImageButton) findViewById(R.id.web_shua3);
		favoriteButton = (ImageButton) findViewById(R.id.btn_sc);
		loadingBar = (ProgressBar) findViewById(R.id.wb_pdb);
		viewFlipper = (ViewFlipper) findViewById(R.id.ViewFlipper);
		replyImageButton = (ImageButton) findViewById(R.id.img_hf);

		// The extras are required: data is the position, and sz, times, titles and names are the
		// parallel lists, so the position has to be below each list's size.
		Bundle extras = getIntent().getExtras();
		position = extras.getInt("data");

		System.out.println("id---------------------------------------"
				+ position);
		pageTitle = extras.getString("name");
		ids = extras.getStringArrayList("sz");
		times = extras.getStringArrayList("times");
		titles = extras.getStringArrayList("titles");
		names = extras.getStringArrayList("names");
		backButton.setText(pageTitle);

		backButton.setOnClickListener(new WebshowCloseListener(this));
		// 刷新
		refreshButton.setOnClickListener(new ReloadListener(this));
		// 收藏

		pageCounter.setText((position + 1) + "/" + ids.size());

		favoriteButton.setOnClickListener(new FavoriteListener(this));
		url = "http://bbs.example/GarbeTix/AndroidShowdata.jsp?id="
				+ ids.get(position);
		currentId = (String) ids.get(position);
		title = (String) titles.get(position);
		authorName = (String) names.get(position);
		time = (String) times.get(position);

		// Runs only after currentId, ids and position are set, since loadPage reads them; the
		// returned page becomes the flipper's child.
		viewFlipper.addView(loadPage(url));
		setupEmojiGrid();
		replyImageButton.setOnClickListener(new ReplyToggleListener(this));
		emojiButton.setOnClickListener(new FaceToggleListener(this));
		cancelButton.setOnClickListener(new ReplyCancelListener(this));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.out.println("-----------");
		// 清除网页访问留下的缓存
		File dir = android.webkit.CacheManager.getCacheFileBaseDir();
		if (dir != null && dir.exists() && dir.isDirectory()) {
			for (File item : dir.listFiles()) {
				item.delete();
			}
			dir.delete();
		}
		// 清除自动完成填充的表单数据
		deleteDatabase("webview.db");

		// deleteDatabase returns false without throwing when the file does not exist, so both
		// calls also run when no such database was ever created.
		deleteDatabase("webviewCache.db");

	}
}
