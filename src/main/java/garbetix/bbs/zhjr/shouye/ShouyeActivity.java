/*
 * Home screen built as an ActivityGroup, with an auto-advancing image carousel on top, four tabs,
 * a search button and a post button. A tab click goes through TabClickListener. selectTab resets
 * all four tabs, highlights the chosen one and embeds a MoreDateListActivity in the page
 * container. That activity is started through the local activity manager with a list url and
 * labels. Back and menu keys go to whichever embedded activity is current. currentTab starts at 0,
 * so the first tab is shown on creation.
 */
package garbetix.bbs.zhjr.shouye;

import android.app.ActivityGroup;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import garbetix.bbs.zhjr.R;
import garbetix.bbs.zhjr.login.MoreDateListActivity;

import org.taptwo.android.widget.CircleFlowIndicator;
import org.taptwo.android.widget.ViewFlow;

public class ShouyeActivity extends ActivityGroup
{
	private ViewFlow viewFlow ;
	private RelativeLayout tabLayout1,tabLayout2,tabLayout3,tabLayout4;
	private LinearLayout pageContainer;
	private TextView tabText1, tabText2, tabText3, tabText4;
	private Button postButton;                       // 发帖按钮
	private ImageButton searchButton ;
	 
	// 当前选择的标签，默认标签0
	int currentTab = 0;

	@Override  
    public void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main);        
	    
        viewFlow = (ViewFlow) findViewById(R.id.viewflow);
        viewFlow.setAdapter(new ImagePagerAdapter(this));
        viewFlow.useDefaultSideBuffer();
        CircleFlowIndicator indic = (CircleFlowIndicator) findViewById(R.id.viewflowindic111);
        // The circle indicator follows the flow's position.
        viewFlow.setFlowIndicator(indic);
        viewFlow.useDefaultTimeSpan();
        // 3000 lies far inside the adapter's MAX_VALUE range, so the user can also swipe
        // backwards; 3000 % 3 == 0, so test1 is the first image shown.
        viewFlow.setSelection(3000);
        // Starts automatic paging with the default time span set above.
        viewFlow.startAutoFlowTimer();
        
        tabLayout1 = (RelativeLayout)findViewById(R.id.layout11);
        tabLayout2 = (RelativeLayout)findViewById(R.id.layout22);
        tabLayout3 = (RelativeLayout)findViewById(R.id.layout33);
        tabLayout4 = (RelativeLayout)findViewById(R.id.layout44);
        searchButton = (ImageButton)findViewById(R.id.sy_search);
        postButton = (Button)findViewById(R.id.sy_fatie);
        pageContainer = (LinearLayout) findViewById(R.id.page);
        tabText1 = (TextView) findViewById(R.id.tab1);
        // tabClickListener is declared further down but set by a field initializer, which runs
        // when the object is built and before onCreate, so it is non-null here; all four tabs
        // share it.
        tabLayout1.setOnClickListener(tabClickListener);
        tabText2 = (TextView) findViewById(R.id.tab2);
        tabLayout2.setOnClickListener(tabClickListener);
        tabText3 = (TextView) findViewById(R.id.tab3);
        tabLayout3.setOnClickListener(tabClickListener);
        tabText4 = (TextView) findViewById(R.id.tab4);
        tabLayout4.setOnClickListener(tabClickListener);
        // Must come after every tab view and the container are found, because selectTab uses all
        // of them.
        selectTab(currentTab);
        searchButton.setOnClickListener(new SearchClickListener(this)); 
        postButton.setOnClickListener(new PostClickListener(this));
	}
	
	/** 点击标签监听器 */
	private View.OnClickListener tabClickListener = new TabClickListener(this);
	
	/**
	 * 根据索引，选择对应的标签，并跳转到对应的界面.
	 * 
	 * @param index
	 *            the index of selected tab.
	 */
	public final void selectTab(int index) 
	{
		Intent intent = new Intent();
		// Every tab is reset to dark red text on a transparent background; the chosen one then
		// gets white text and the sy_tbg highlight.
		tabText1.setTextColor(Color.rgb(96, 0, 0));
		tabText2.setTextColor(Color.rgb(96, 0, 0));
		tabText3.setTextColor(Color.rgb(96, 0, 0));
		tabText4.setTextColor(Color.rgb(96, 0, 0));
		tabLayout1.setBackgroundColor(Color.TRANSPARENT);
		tabLayout2.setBackgroundColor(Color.TRANSPARENT);
		tabLayout3.setBackgroundColor(Color.TRANSPARENT);
		tabLayout4.setBackgroundColor(Color.TRANSPARENT);

		switch (index) 
		{
		// Each case clears the container, starts MoreDateListActivity under its own id ("one" to
		// "four") and adds that activity's decor view to the container.
		case 0:
			pageContainer.removeAllViews();
			intent.setClass(this, MoreDateListActivity.class);
			tabText1.setTextColor(Color.WHITE);
			tabLayout1.setBackgroundResource(R.drawable.sy_tbg);
			Bundle bundle0=new Bundle();
			bundle0.putString("data", "http://bbs.example/app/Tgetallzx.jsp?page=");
			// Only the first tab sends shouye set to sy; the other tabs send only data and name.
			bundle0.putString("shouye", "sy");
			bundle0.putString("name", "首页");
			intent.putExtras(bundle0);
			View mainView0 = getLocalActivityManager().startActivity("one", intent).getDecorView();
			pageContainer.addView(mainView0);			
			break;
		case 1:
			pageContainer.removeAllViews();
			intent.setClass(this, MoreDateListActivity.class);
			tabText2.setTextColor(Color.WHITE);
			tabLayout2.setBackgroundResource(R.drawable.sy_tbg);
			Bundle bundle1=new Bundle();
			bundle1.putString("data", "http://bbs.example/app/Tgetallbk.jsp?page=");
			bundle1.putString("name", "首页");
			intent.putExtras(bundle1);
			View mainView1 = getLocalActivityManager().startActivity("two", intent).getDecorView();
			pageContainer.addView(mainView1);			
			break;
		case 2:
			pageContainer.removeAllViews();			
			intent.setClass(this, MoreDateListActivity.class);
			tabText3.setTextColor(Color.WHITE);
			tabLayout3.setBackgroundResource(R.drawable.sy_tbg);
			Bundle bundle2 = new Bundle();  
			bundle2.putString("name", "首页");  
			bundle2.putString("data", "http://bbs.example/app/Tgetalljh.jsp?page=");
			intent.putExtras(bundle2);
			View mainView2= getLocalActivityManager().startActivity("three",intent).getDecorView();
			pageContainer.addView(mainView2);    	
			break;
		case 3:
			pageContainer.removeAllViews();
			intent.setClass(this, MoreDateListActivity.class);
			tabText4.setTextColor(Color.WHITE);
			tabLayout4.setBackgroundResource(R.drawable.sy_tbg);
			Bundle bundle3=new Bundle();
			bundle3.putString("data", "http://bbs.example/app/TPosts.jsp?page=");
			bundle3.putString("name", "首页");
			intent.putExtras(bundle3);
			View mainView3 = getLocalActivityManager().startActivity("four", intent).getDecorView();
			pageContainer.addView(mainView3);
			break;
		// An index outside 0 to 3 still resets all four tabs, but embeds nothing and leaves the
		// previous page in the container.
		default:
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// true unless the key reaches the default branch, where super decides.
		boolean handled = true;
		if(keyCode == KeyEvent.KEYCODE_BACK) 
		{
            // Back goes to the embedded current activity and is reported as handled without
            // calling super.
            this.getLocalActivityManager().getCurrentActivity().onKeyDown(KeyEvent.KEYCODE_BACK, event);
            System.out.println("退出sy");
        } 
		else if(keyCode == KeyEvent.KEYCODE_MENU) 
		{
            // Menu goes to the embedded activity in the same way.
            this.getLocalActivityManager().getCurrentActivity().onKeyDown(KeyEvent.KEYCODE_MENU, event);
            System.out.println("MENU-sy");
        } 
		else 
		{
            // Any other key gets the default handling.
            handled = super.onKeyDown(keyCode, event);
        }
		return handled;
	}
}
