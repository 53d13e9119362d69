/*
 * Shows one of two teacher lists inside HlmsActivity, chosen by the "hlms" extra. "bdgs" gets a
 * GxwzAdapter, "jdms" gets a GxwzFirstAdapter, and any other value leaves the list without an
 * adapter. Taps go to MslbItemClickListener, and showTeacherPosts opens JswltwoActivity in "hlms"
 * mode for one teacher id.
 */
package garbetix.bbs.zhjr.forum;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ListView;

import garbetix.bbs.zhjr.R;
import adapters.GxwzAdapter;
import adapters.GxwzFirstAdapter;
import database.HlmsDatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class MslbActivity extends Activity {
	private ListView listView;
	
	int selectedPosition,bdgsPosition,jdmsPosition;
	GxwzAdapter bdgsAdapter;
	GxwzFirstAdapter jdmsAdapter;
	
	
	String type;

	HlmsDatabaseHelper dbHelper;
	
	String[] bdgsNames = {"讲师一","讲师二","讲师三","讲师四","讲师五","讲师六","讲师七"};
	String[] jdmsNames = {"讲师八","讲师九","讲师十","讲师十一","讲师十二","讲师十三", "讲师十四", "讲师十五"};
	private String[] names3 = { "讲师十六", "讲师十七", "讲师十八", "讲师十九", "讲师二十", "讲师二十一"  };
	private String[] names4 = { "讲师二十二","讲师二十三", "讲师二十四","讲师二十五",  "讲师二十六","讲师二十七","讲师二十八","讲师二十九","讲师三十" };
	/**
	 * jdmsIds has as many entries as jdmsNames (8), and bdgsIds as many as bdgsNames (7), so one
	 * index is valid in both arrays of a pair.
	 */
	int[] jdmsIds = {30000003,30000007,30000025,30000035,30000036,30000131,30000372,30001178};
	int[] bdgsIds = {20000006,20000008,20000011,20000018,20000019,20000020,
										   30000118};
	private List list = new ArrayList();// List定义一个数组
	private int[] imageIds = new int[] {R.drawable.arror, R.drawable.chs,
			R.drawable.wcy, R.drawable.xdc, R.drawable.fys, R.drawable.lwj,
			R.drawable.lsq,  R.drawable.hwc, R.drawable.fw,R.drawable.arror, 
			R.drawable.b5, R.drawable.b7, R.drawable.b6, R.drawable.b3, R.drawable.b4, R.drawable.b1,R.drawable.b2 };
	private ArrayList nameList = new ArrayList();
	private ArrayList titleList = new ArrayList();
	private String querySql = "select id as _id, jwnum,sc,newtime from hlms_test order by id desc";

	// Opens the post list of the teacher with the given id
	static void showTeacherPosts(MslbActivity activity, int id, String name) {
		Intent intent = new Intent();
		intent.setClass(activity, JswltwoActivity.class);
		Bundle bundle = new Bundle();
		// In "hlms" mode JswltwoActivity builds its URL from this tid and the page number; id
		// 20000006 and page 1 give "...Tgetallbyname.jsp?id=20000006&page=1".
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
		  // The extra must be present, since a null type would throw on the equals call below.
		  // HlmsActivity sets it on tabs 0 and 1, which start this activity.
		  type = b.getString("hlms");

	      listView = (ListView)findViewById(R.id.list_show);

	      if(type.equals("bdgs")) {

			  bdgsAdapter = new GxwzAdapter(this);
			  listView.setAdapter(bdgsAdapter);

		  }else if(type.equals("jdms")){

		  jdmsAdapter = new GxwzFirstAdapter(this);
		  listView.setAdapter(jdmsAdapter);

	      }
	      // A transparent cache hint stops the list from filling its background with a solid color
	      // while it scrolls.
	      listView.setCacheColorHint(Color.TRANSPARENT);
	      listView.setOnItemClickListener(new MslbItemClickListener(this));

	  }

}
