package garbetix.bbs.zhjr.forum;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import garbetix.bbs.zhjr.R;

/**
 * Tab host that embeds one child activity at a time into pageContainer. Tabs 0 and 1 show
 * MslbActivity, tabs 2 and 3 show MslbActivity2, each told which list to show by the "hlms" extra.
 */
public class HlmsActivity extends ActivityGroup {

	private String name;
	int flag = 0;
	private LinearLayout pageContainer;
	private Button one, two, three, four;
	private RelativeLayout bdgs, jdms, qtms, hywy;
	private TextView titleText;

	/**
	 * Shows tab id (0 to 3): resets all four buttons to top_bg, then marks only the chosen one
	 * with tp. Any other id leaves every tab unmarked and pageContainer unchanged.
	 */
	public final void changeRb(int id) {
		one.setBackgroundResource(R.drawable.top_bg);
		two.setBackgroundResource(R.drawable.top_bg);
		three.setBackgroundResource(R.drawable.top_bg);
		four.setBackgroundResource(R.drawable.top_bg);
		Intent intent = new Intent();
		switch (id) {
		case 0:
			// Clearing pageContainer first keeps only one child decor view attached; without it views
			// from earlier tabs would stack up.
			pageContainer.removeAllViews();
			intent.setClass(this, MslbActivity.class);
			Bundle b = new Bundle();
			b.putString("hlms", "bdgs");
			intent.putExtras(b);
			// The "one" tag lets the local activity manager reuse the same child on later clicks
			// instead of starting a new one.
			Window w = getLocalActivityManager().startActivity("one", intent);
			View view = w.getDecorView();
			pageContainer.addView(view);
			one.setBackgroundResource(R.drawable.tp);
			break;
		case 1:
			pageContainer.removeAllViews();
			intent.setClass(this, MslbActivity.class);
			Bundle bb = new Bundle();
			bb.putString("hlms", "jdms");
			intent.putExtras(bb);
			Window w1 = getLocalActivityManager().startActivity("two", intent);
			View view1 = w1.getDecorView();
			pageContainer.addView(view1);
			two.setBackgroundResource(R.drawable.tp);
			break;
		case 2:
			pageContainer.removeAllViews();
			intent.setClass(this, MslbActivity2.class);
			Bundle bt = new Bundle();
			bt.putString("hlms", "qtms");
			intent.putExtras(bt);
			Window w2 = getLocalActivityManager()
					.startActivity("three", intent);
			View view2 = w2.getDecorView();
			pageContainer.addView(view2);
			three.setBackgroundResource(R.drawable.tp);
			break;
		case 3:
			pageContainer.removeAllViews();
			intent.setClass(this, MslbActivity2.class);
			Bundle bw = new Bundle();
			bw.putString("hlms", "hywy");
			intent.putExtras(bw);
			Window w3 = getLocalActivityManager()
					.startActivity("four", intent);
			View view3 = w3.getDecorView();
			pageContainer.addView(view3);
			four.setBackgroundResource(R.drawable.tp);
			break;
		}

	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.hlms);

		bdgs = (RelativeLayout) findViewById(R.id.ms_lay1);
		jdms = (RelativeLayout) findViewById(R.id.ms_lay2);
		qtms = (RelativeLayout) findViewById(R.id.ms_lay3);
		hywy = (RelativeLayout) findViewById(R.id.ms_lay4);
		one = (Button) findViewById(R.id.tab1);
		two = (Button) findViewById(R.id.tab2);
		three = (Button) findViewById(R.id.tab3);
		four = (Button) findViewById(R.id.tab4);

		titleText = (TextView) findViewById(R.id.daohang_top);
		pageContainer = (LinearLayout) findViewById(R.id.page2);

		bdgs.setOnClickListener(new HlmsClickListener(this));
		jdms.setOnClickListener(new HlmsClickListener(this));
		qtms.setOnClickListener(new HlmsClickListener(this));
		hywy.setOnClickListener(new HlmsClickListener(this));
		findViewById(R.id.btn_houtui).setOnClickListener(new HlmsClickListener(this));

		one.setOnClickListener(new HlmsTabClickListener(this));
		two.setOnClickListener(new HlmsTabClickListener(this));
		three.setOnClickListener(new HlmsTabClickListener(this));
		four.setOnClickListener(new HlmsTabClickListener(this));
		// Extras are required: a missing bundle throws here. A missing "flag" reads as 0, so the
		// first tab opens by default.
		Bundle bundle = getIntent().getExtras();
		name = bundle.getString("name");
		flag = bundle.getInt("flag");
		// changeRb must run after pageContainer and the buttons are found above, since it uses all
		// of them.
		changeRb(flag);
		titleText.setText(name);

	}

}
