/*
 * Activity listing saved favourites from the t_test table, newest id first, through a
 * cursor-backed list. onCreate opens the cursor and wires the list, item clicks and the clear
 * button. onResume requeries and copies each row's url, name, urd and data into four parallel
 * lists, which item clicks pass on. An empty table, or a clear, sends a what-1 message so the
 * handler shows the placeholder and refreshes the list. The activity owns the cursor and closes it
 * in onDestroy.
 */
package garbetix.bbs.zhjr.collection;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import garbetix.bbs.zhjr.R;
import database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class Collection extends Activity 
{
	DatabaseHelper dbHelper;
	AlertDialog.Builder dialogBuilder;
	ListView listView;
	Cursor cursor;
	ImageView emptyImage;
	TextView emptyText;
	private SimpleCursorAdapter adapter;
	private Button clearButton;
	/**
	 * _id is the alias SimpleCursorAdapter needs; the column order (0 _id, 1 name, 2 data, 3 sc, 4
	 * url, 5 urd) fixes the indexes read in onResume.
	 */
	private String query = "select id as _id, name,data,sc,url,urd from t_test order by id desc";
	/**
	 * Four parallel lists in cursor order, so index i in each one belongs to the same row and
	 * matches the list position that gets clicked.
	 */
	List urls = new ArrayList();
	List titles = new ArrayList();
	List names = new ArrayList();
	List times = new ArrayList();
	Handler handler = new CollectionRefreshHandler(this);
	
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.collection);
		dbHelper = new DatabaseHelper(Collection.this);
		listView = (ListView) findViewById(R.id.listsc_show);
		clearButton = (Button) findViewById(R.id.btn_qc);
		emptyImage = (ImageView) findViewById(R.id.sc_img);
		emptyText = (TextView) findViewById(R.id.sc_word);
		cursor = dbHelper.query(query);
		// Each list_sc row takes name in its title view, urd in its name view and data in its time
		// view.
		adapter = new SimpleCursorAdapter(this, R.layout.list_sc, cursor,
				new String[]
				{ "name", "urd", "data"},
				new int[]
				{ R.id.title_sc,  R.id.name_sc, R.id.time_sc });
		// Decides the empty placeholder at creation; later clears show it through the handler,
		// and onResume hides it again once rows are back.
		if(adapter.getCount() > 0)
		{
			emptyText.setVisibility(View.INVISIBLE);
			emptyImage.setVisibility(View.INVISIBLE);
		}
		else
		{
			emptyText.setVisibility(View.VISIBLE);
			emptyImage.setVisibility(View.VISIBLE);
		}
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CollectionItemClickListener(this));
		clearButton.setOnClickListener(new ClearButtonListener(this));
	}
	
	protected void onDestroy() 
	{
		super.onDestroy();
		// Releases the cursor opened in onCreate.
		cursor.close();
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		System.out.println("resume");
		// The lists are emptied first, so each resume rebuilds them instead of appending to them.
		urls.clear();
		titles.clear();
		names.clear();
		times.clear();
		System.out.println("changdu1"+urls.size());
		// requery picks up rows changed since the cursor was last read, such as a clear.
		cursor.requery();
		cursor.moveToFirst();
		// Visits every row; on an empty cursor moveToFirst leaves it after the last row, so the
		// loop body never runs.
		while(cursor.isAfterLast() == false)
		{
			urls.add(cursor.getString(4));
			titles.add(cursor.getString(1));
			names.add(cursor.getString(5));
			times.add(cursor.getString(2));
			cursor.moveToNext();
			System.out.println("changdu2"+urls.size());
		}
		// An empty table goes through the handler, which shows the placeholder; otherwise the
		// placeholder is hidden here.
		if(urls.size() == 0)
		{
			Message message = new Message();
			message.what = 1;
			handler.sendMessage(message);
		}
		else
		{
			emptyText.setVisibility(View.INVISIBLE);
			emptyImage.setVisibility(View.INVISIBLE);
		}
		// Redraws the visible rows from the requeried cursor.
		listView.invalidateViews();
	}
}
