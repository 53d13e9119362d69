/*
 * Collects a keyword and a search type (author or title) and hands the work to a SearchThread.
 * search sets the two addresses and pageName from keyword, then passes this activity with those
 * fields already set to a new SearchThread.
 */
package garbetix.bbs.forum.util;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import garbetix.bbs.zhjr.R;

/**
 * 搜索帖子: by author or by title; the results open in the paged post list.
 */
public class SearchActivity extends Activity {
	EditText searchInput;
	String keyword;
	/* 第一页的地址，用来判断是否有结果 */
	String searchUrl;
	/* 结果列表的分页地址 */
	String searchData;
	String pageName;
	String firstRow;
	Handler handler = new Handler();

	/**
	 * pageUrl is the paged results address that still needs a page number; firstPageUrl is the
	 * first page, used to tell whether there are any results. keyword must be set before this
	 * call, because it becomes pageName.
	 */
	final void search(String pageUrl, String firstPageUrl) {
		searchData = pageUrl;
		searchUrl = firstPageUrl;
		pageName = keyword;
		new SearchThread(this).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.search);
		searchInput = (EditText) findViewById(R.id.search_input);
		Spinner spinner = (Spinner) findViewById(R.id.search_type);
		// Position 0 searches by author and position 1 by title; the click listener receives the
		// spinner so it can read the choice.
		spinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
				new String[] { "按作者", "按标题" }));
		findViewById(R.id.search_button).setOnClickListener(new SearchClickListener(this, spinner));
		findViewById(R.id.search_close).setOnClickListener(new SearchCloseListener(this));
	}
}
