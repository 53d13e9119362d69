/*
 * Counterpart of MslbActivity for HlmsActivity tabs 2 and 3. The "hlms" extra "qtms" selects a
 * GxwzSecondAdapter, "hywy" selects a GxwzThirdAdapter, and any other value leaves the list
 * without an adapter. Taps go to MslbItemClickListener2, and showTeacherPosts starts
 * JswltwoActivity in "hlms" mode with the teacher id as "tid".
 */
package garbetix.bbs.zhjr.forum;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ListView;

import garbetix.bbs.zhjr.R;
import adapters.GxwzSecondAdapter;
import adapters.GxwzThirdAdapter;
import database.HlmsDatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class MslbActivity2 extends Activity {
	private ListView listView;
	
	int qtmsPosition,position,hywyPosition;
	
	GxwzSecondAdapter qtmsAdapter;
	GxwzThirdAdapter hywyAdapter;

	String type;

	HlmsDatabaseHelper dbHelper;
	
	String[] qtmsNames = {"讲师十六", "讲师十七", "讲师十八", "讲师十九", "讲师二十", "讲师二十一"};
	String[] hywyNames = {"讲师二十二","讲师二十三", "讲师二十四","讲师二十五",  "讲师二十六","讲师二十七","讲师二十八","讲师二十九","讲师三十"};
	private List list = new ArrayList();// List定义一个数组
	private String url = "http://bbs.example/forum/StartTeacher.jsp";
	 /**
	  * qtmsIds has 6 entries like qtmsNames, and hywyIds has 9 like hywyNames, so an index is
	  * valid in both arrays of a pair.
	  */
	 int[] qtmsIds = {10000002,30000027,30000138,30000224,30000243,30001576};
	 int[] hywyIds = {50000199,50002866,50003372,50009896,50018396,50025599,50034885,50041294,50063330};
	 
	private ArrayList nameList = new ArrayList();

	// Opens the post list of the teacher with the given id
	static void showTeacherPosts(MslbActivity2 activity, int id, String name) {
		Intent intent = new Intent();
		intent.setClass(activity, JswltwoActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("tid", String.valueOf(id));
		bundle.putString("name", name);
		bundle.putString("ms", "hlms");
		bundle.putString("button", "示例名师");
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	/** Called when the activity is first created. */
	  @Override
	  public void onCreate(Bundle savedInstanceState) {
	      super.onCreate(savedInstanceState);
	      setContentView(R.layout.mslb);
	      
	      dbHelper = new HlmsDatabaseHelper(this);

		  Bundle b = getIntent().getExtras();
		  // A missing extra leaves type null, and the equals call below then throws; HlmsActivity
		  // sets "qtms" or "hywy" here.
		  type = b.getString("hlms");

		  listView = (ListView)findViewById(R.id.list_show);

	      if(type.equals("qtms")) {

			  qtmsAdapter = new GxwzSecondAdapter(this);
			  listView.setAdapter(qtmsAdapter);


		  }else if(type.equals("hywy")){

			  hywyAdapter = new GxwzThirdAdapter(this);

			  listView.setAdapter(hywyAdapter);

	      }
	      // The same transparent cache hint as in MslbActivity, so the list shows no solid fill
	      // while scrolling.
	      listView.setCacheColorHint(Color.TRANSPARENT);

	      listView.setOnItemClickListener(new MslbItemClickListener2(this));

	  }

}
