package garbetix.bbs.zhjr.forum;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import garbetix.bbs.zhjr.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Paged post list. Either a forum URL with the page number appended, or, in "hlms" mode, the posts
 * of one teacher chosen by "tid".
 */
public class JswltwoActivity extends Activity {

	String requestUrl; // request of server address
	private String baseUrl; // base address
	String responseData;
	String title; // page title
	private View footerView;//more data view
	private String mode;
	private String tid;
	/**
	 * Static, so it is shared by every instance. onDestroy resets it to 1 so the next screen
	 * starts on page one.
	 */
	static int pageNumber = 1;

	TextView pageText;// the more view,displaying page number
	Button loadMoreButton;// the more view button
	Button retryButton;
	private TextView titleText;// the title of page,on the top of page

	private boolean firstLoad = true;
	NetworkInfo networkInfo;

	ProgressBar progressBar;// the progress bar while loading data

	Timer refreshTimer;

	InfoListAdapter resultAdapter;// results list adapter

	// the map adapter content list
	List ids = new ArrayList(); // adapter map id
	List titles = new ArrayList(); // map title
	List authors = new ArrayList(); // map author
	List dates = new ArrayList(); // map date
	List counts = new ArrayList(); // map count
	ImageView errorImage;

	public Handler handler = new JswltwoHandler(this); // message handle

	// Reads the entries keyed "1" to "15" of the response into the lists;
	// a page that is not full sends message 2.
	static void parseData(JswltwoActivity activity, String json) {
		int index = 1;
		// The first page (the first load, or a pull to refresh) replaces the rows shown.
		if (pageNumber == 1) {
			activity.ids.clear();
			activity.titles.clear();
			activity.authors.clear();
			activity.dates.clear();
			activity.counts.clear();
		}
		try {
			for (; index < 16; index++) {
				JSONArray item = new JSONObject(json).getJSONArray(String.valueOf(index));
				String first = item.get(0).toString();
				String second = item.get(1).toString();
				String fourth = item.get(3).toString();
				String third = item.get(2).toString();
				String fifth = item.get(4).toString();
				activity.titles.add(first);
				activity.dates.add(second);
				activity.authors.add(fourth);
				activity.counts.add(fifth);
				activity.ids.add(third);
			}
			System.out.println(activity.dates.size());
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.out.println("长度" + activity.ids.size());
		// The lists build up across pages, so 15 per full page keeps the total a multiple of 15.
		// For example, 15 + 7 = 22 gives a remainder of 7, which means the last page was reached.
		// An empty page leaves the total unchanged, so no message is sent.
		if (activity.ids.size() % 15 != 0) {
			Message msg = new Message();
			msg.what = 2;
			activity.handler.sendMessage(msg);
		}
	}

	public final void loadPage(int page) {

		// In "hlms" mode baseUrl is replaced by the teacher query, so the "data" extra is not
		// used. For example, tid 30000003 on page 2 gives ...?id=30000003&page=2. mode must not be
		// null here.
		if (!mode.equals("hlms")) {// the request server url
			requestUrl = baseUrl + page;
		} else {
			baseUrl = "http://bbs.example/forum/Tgetallbyname.jsp?id=";
			requestUrl = baseUrl + tid + "&page=" + page;
			System.out.println(requestUrl);
		}

		// The network is read anew on each load; without one, message 3 goes to the handler.
		networkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isAvailable()) {
			progressBar.setVisibility(View.VISIBLE);// set the progress bar
			// visible
			new PostRequestThread(this).start();
		} else {
			Message msg = new Message();// network message
			msg.what = 3;
			handler.sendMessage(msg);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.showview2);
		ConnectivityManager cm = (ConnectivityManager) this
				.getSystemService(CONNECTIVITY_SERVICE);
		networkInfo = cm.getActiveNetworkInfo();
		progressBar = (ProgressBar) findViewById(R.id.pdb2);// load progress
		footerView = getLayoutInflater().inflate(R.layout.moredata, null);
		titleText = (TextView) findViewById(R.id.daohang_top);
		loadMoreButton = (Button) footerView.findViewById(R.id.bt_load);
		retryButton = (Button) findViewById(R.id.ms_sx);
		pageText = (TextView) footerView.findViewById(R.id.pg);
		errorImage = (ImageView) findViewById(R.id.hl_jw2);

		Bundle bundle = getIntent().getExtras();
		baseUrl = bundle.getString("data");
		title = bundle.getString("name");
		mode = bundle.getString("ms");
		tid = bundle.getString("tid");

		titleText.setText(title);
		MyListView listView = (MyListView) findViewById(R.id.listView);// get
		// the
		// list
		loadPage(pageNumber); // load page data by default
		resultAdapter = new InfoListAdapter(this, this);
		listView.addFooterView(footerView);
		listView.setAdapterWithTime(resultAdapter);

		listView
				.setOnRefreshListener(new RefreshCallback(this, listView));

		listView.setOnItemClickListener(new WebshowItemClickListener(this));
		loadMoreButton.setOnClickListener(new NetworkRetryClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Resets the shared page counter that loadPage was called with.
		pageNumber = 1;
	}

}
