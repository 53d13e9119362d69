/*
 * Shows a paged list fetched over the network, at most fifteen rows per page. loadPage appends the
 * page number to the "data" extra and starts FetchStatusThread, or posts message 3 when offline.
 * MoreDateListHandler then calls parseData, which fills five parallel lists that
 * MoreDateListAdapter reads by position. pageIndex is shared with the handler and the listeners
 * built in onCreate.
 */
package garbetix.bbs.zhjr.login;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import garbetix.bbs.zhjr.R;
import garbetix.bbs.zhjr.forum.MyListView;
import garbetix.bbs.forum.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

public class MoreDateListActivity extends Activity {
	String requestUrl;
	private String dataParam;
	/**
	 * Page 1 is the only page on which parseData clears the lists first. onDestroy resets this
	 * value to 1.
	 */
	int pageIndex = 1;
	String responseData;
	NetworkInfo networkInfo;
	public MoreDateListAdapter moreDateAdapter;
	/**
	 * The five lists are parallel: index i in each belongs to the same row, so parseData always
	 * adds to all of them together.
	 */
	List numbers = new ArrayList();
	List titles = new ArrayList();
	List times = new ArrayList();
	List sources = new ArrayList();
	List states = new ArrayList();
	MyListView listView;
	private View footerView;
	TextView loadMoreText;
	Button loadMoreButton;
	ProgressBar progressBar;
	Button retryButton;
	ImageView errorImage;
	String title;
	private boolean firstLoad = true;
	Timer timer;
	public Handler handler = new MoreDateListHandler(this);

	// 解析返回的 JSON，键为 "1" 到 "15"，每页最多 15 条
	static void parseData(MoreDateListActivity activity, String data) {
		// 第一页（首次加载或下拉刷新）取代已显示的行
		if (activity.pageIndex == 1) {
			activity.numbers.clear();
			activity.titles.clear();
			activity.times.clear();
			activity.sources.clear();
			activity.states.clear();
		}
		// Tries keys "1" to "15" and stops at the first missing key or bad entry. A page holding 7
		// entries therefore adds 7 rows.
		for (int i = 1;; i++) {
			if (i >= 16) {
				break;
			}
			try {
				JSONArray item = new JSONObject(
						data)
						.getJSONArray(i + "");
				// Entry layout is title at 0, source at 1, number at 2, time at 3 and state at 4;
				// note that time comes after number.
				String title = item.get(0)
						.toString();
				String source = item.get(1)
						.toString();
				String time = item.get(3)
						.toString();
				String number = item.get(2)
						.toString();
				String state = item.get(4).toString();
				activity.titles.add(title);
				activity.sources.add(source);
				activity.times.add(time);
				activity.states.add(state);
				activity.numbers.add(number);
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}
		System.out.println("长度" + activity.numbers.size());
		// A total that is not a multiple of 15 means the last page was short. For example 15 + 7 =
		// 22 rows gives 22 % 15 = 7, so message 2 hides the load-more controls. Totals of 0 or an
		// exact multiple such as 30 leave them as they are.
		if (activity.numbers.size() % 15 != 0) {
			Message message = new Message();
			message.what = 2;
			activity.handler.sendMessage(message);
		}
	}

	public final void loadPage(int page){
		ConnectivityManager conn = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		networkInfo = conn.getActiveNetworkInfo();
		// The page number is appended as text, so page 2 adds "2" to the end of the data extra.
		requestUrl = dataParam + page;
		progressBar.setVisibility(View.VISIBLE);
		// Offline, message 3 replaces the fetch and the handler shows the retry controls.
		if (networkInfo == null || !networkInfo.isAvailable()) {
			Message message = new Message();
			message.what = 3;
			handler.sendMessage(message);
		} else {
			listView.setVisibility(View.VISIBLE);
			Thread thread = new FetchStatusThread(this);
			thread.start();
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.showview);
        progressBar = (ProgressBar) findViewById(R.id.pdb);
		retryButton = (Button) findViewById(R.id.sy_sx);
		footerView = getLayoutInflater().inflate(R.layout.moredata2, null);
		loadMoreButton = (Button) footerView.findViewById(R.id.bt_load2);
 		loadMoreText = (TextView) footerView.findViewById(R.id.pg2);
		errorImage = (ImageView) findViewById(R.id.hl_jw);
		Bundle bundle = getIntent().getExtras();
		dataParam = bundle.getString("data");
		title = bundle.getString("name");
		moreDateAdapter = new MoreDateListAdapter(this,this);
		listView = (MyListView) findViewById(R.id.listView2);
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		networkInfo = connectivityManager.getActiveNetworkInfo();
		// Page 1 is requested before the footer and adapter are attached, and its rows arrive
		// later through message 1.
		loadPage(pageIndex);
		listView.addFooterView(footerView);
		listView.setAdapterWithTime(moreDateAdapter);
		listView.setOnRefreshListener(new MoreDataTrigger(this));
		listView.setOnItemClickListener(new NewsItemClickListener(this));

		loadMoreButton.setOnClickListener(new RefreshClickListener(this));

	}

	protected void onDestroy() {
		super.onDestroy();
		pageIndex = 1;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The first back press shows a toast and records the time, and a second press within
			// 2000 ms kills the process. Because lastBackPressTime starts at 0, the first press
			// always shows the toast.
			if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
				ToastUtil.show(this, " 再按一次退出！");
				lastBackPressTime = System.currentTimeMillis();
			} else {
				android.os.Process.killProcess(android.os.Process.myPid());
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private long lastBackPressTime = 0L;

}
