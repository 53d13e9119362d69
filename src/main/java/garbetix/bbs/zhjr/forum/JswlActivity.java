/*
 * Home grid of six image tiles: a tap opens either the HlmsActivity tab host or a JswltwoActivity
 * post list, and two Back presses close together end the process. onCreate builds the grid adapter
 * and registers this class as the item listener, so each tap goes through onItemClick, which
 * stores the position in checked and passes it to openPage. openPage fills in the extras the
 * target reads. A list screen gets a base URL ending in "page=", a title and the mode "hlms2".
 * firstTime is the only state kept between key presses.
 */
package garbetix.bbs.zhjr.forum;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import garbetix.bbs.zhjr.R;
import garbetix.bbs.forum.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JswlActivity extends Activity implements AdapterView.OnItemClickListener {

	private String pageUrl;
	private GridView gridView;
	/**
	 * Position of the last tapped tile, written just before each openPage call.
	 */
	private int checked = 0;
	private Button postButton;
	private ImageButton searchButton;
	private RelativeLayout bodyLayout;
	/**
	 * Time in milliseconds of the last Back press that showed the prompt; starting at 0 means the
	 * first press always prompts.
	 */
	private long firstTime = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jswl_grid);

		bodyLayout = (RelativeLayout) findViewById(R.id.jswl_body);
		gridView = (GridView) findViewById(R.id.gridview_01);// 获得gridView
		List<java.util.Map<String, Integer>> menuList = new ArrayList<java.util.Map<String, Integer>>();// 建立一个集合
		// i runs from 1 to 6 with one map per tile, so grid positions 0 to 5 show images jww_1 to
		// jww_6.
		for (int i = 1; i < 7; i++)
		{
			java.util.Map<String, Integer> map = new HashMap<String, Integer>();
			switch (i) {
			case 1:
				map.put("itemImage", R.drawable.jww_1);
				break;
			case 2:
				map.put("itemImage", R.drawable.jww_2);
				break;
			case 3:
				map.put("itemImage", R.drawable.jww_3);
				break;
			case 4:
				map.put("itemImage", R.drawable.jww_4);
				break;
			case 5:
				map.put("itemImage", R.drawable.jww_5);
				break;
			case 6:
				map.put("itemImage", R.drawable.jww_6);
				break;
			}
			menuList.add(map);
		}
		// The "itemImage" value of each map is bound to the item_image view of one menuitem row.
		SimpleAdapter menuAdapter = new SimpleAdapter(this, menuList, R.layout.menuitem,
				new String[] { "itemImage" }, new int[] { R.id.item_image });// 实例化为menuAdapter

		gridView.setAdapter(menuAdapter);
		gridView.setOnItemClickListener(this);

		postButton = (Button) findViewById(R.id.sy_fatie);
		searchButton = (ImageButton) findViewById(R.id.sy_search);
		postButton.setOnClickListener(new FatieClickListener(JswlActivity.this));
		searchButton
				.setOnClickListener(new SearchClickListener(JswlActivity.this));

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (position) {
		case 0:
			checked = 0;
			openPage(checked);
			break;
		case 1:
			checked = 1;
			openPage(checked);
			break;
		case 2:
			checked = 2;
			openPage(checked);
			break;
		case 3:
			checked = 3;
			openPage(checked);
			break;
		case 4:
			checked = 4;
			openPage(checked);
			break;
		case 5:
			checked = 5;
			openPage(checked);
			break;
		case 6:
			checked = 6;
			openPage(checked);
			break;
		}

	}

	private void openPage(int checkId) {
		Intent intent = new Intent();
		// Position 0 opens HlmsActivity with no "flag" extra, so Bundle.getInt there returns 0 and
		// the first tab is shown.
		switch (checkId) {
		case 0:
			intent.setClass(this, HlmsActivity.class);
			Bundle b1 = new Bundle();
			b1.putString("name", "示例名师");
			intent.putExtras(b1);
			startActivity(intent);
			break;
		case 1:

			pageUrl = "http://bbs.example/forum/Tgetalllt.jsp?page=";
			intent.setClass(this, JswltwoActivity.class);
			Bundle b2 = new Bundle();
			// Any mode other than "hlms" makes JswltwoActivity append the page number to this URL
			// as it is, so page 1 gives a URL ending in "page=1".
			b2.putString("data", pageUrl);
			b2.putString("name", "谈股论金");
			b2.putString("ms", "hlms2");
			intent.putExtras(b2);
			startActivity(intent);
			break;
		case 2:

			pageUrl = "http://bbs.example/forum/Tgetall2yuan.jsp?page=";
			intent.setClass(this, JswltwoActivity.class);
			Bundle b3 = new Bundle();
			b3.putString("data", pageUrl);
			b3.putString("name", "二元分析");
			b3.putString("ms", "hlms2");
			intent.putExtras(b3);
			startActivity(intent);
			break;
		case 3:
			pageUrl = "http://bbs.example/forum/Tgetallsf.jsp?page=";
			intent.setClass(this, JswltwoActivity.class);
			Bundle b4 = new Bundle();
			b4.putString("data", pageUrl);
			b4.putString("name", "首富论坛");
			b4.putString("ms", "hlms2");
			intent.putExtras(b4);
			startActivity(intent);
			break;
		case 4:

			pageUrl = "http://bbs.example/forum/Tgetallwangyuan.jsp?page=";
			intent.setClass(this, JswltwoActivity.class);
			Bundle b5 = new Bundle();
			b5.putString("data", pageUrl);
			b5.putString("name", "网员中心");
			b5.putString("ms", "hlms2");
			intent.putExtras(b5);
			startActivity(intent);
			break;
		case 5:

			pageUrl = "http://bbs.example/forum/Tgetalljiayuan.jsp?page=";
			intent.setClass(this, JswltwoActivity.class);
			Bundle b6 = new Bundle();
			b6.putString("data", pageUrl);
			b6.putString("name", "示例家园");
			b6.putString("ms", "hlms2");
			intent.putExtras(b6);
			startActivity(intent);
			break;

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		System.out.println("jswl");
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Example: with a prompt at 9000 ms, a press at 10000 ms is 1000 ms later, within
			// 2000, so the process is killed. A press at 12000 ms is 3000 ms later, so the prompt
			// shows again.
			if ((System.currentTimeMillis() - firstTime > 2000)) {
				ToastUtil.show(this, " 再按一次退出！");
				firstTime = System.currentTimeMillis();
			} else {
				android.os.Process.killProcess(android.os.Process.myPid());
			}
			// Back is always consumed here, so the default finish of the activity never runs.
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}
}
