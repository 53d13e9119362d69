/*
 * Shows a fixed feature introduction as a sectioned list. Each of the seven sections pairs a title
 * with an ArrayAdapter over a single string, using R.xml.list_gn as the row layout. The sections
 * are gathered in a SectionedAdapter that backs one ListView. A button closes the screen through
 * FunctionCloseListener, which receives this activity.
 */
package garbetix.bbs.forum.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import garbetix.bbs.zhjr.R;

public class GongnengActivity extends Activity {
	private ListView introList;
	private SectionedAdapter sectionList;
	private Button settingsButton;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.gongneng);
		this.introList = ((ListView)findViewById(R.id.list_jianjie));
		this.sectionList = new SectionedAdapter(this);
		// Each array holds one string, and embedded newlines break it into numbered points, so the
		// three items render inside a single row rather than as three rows.
		this.sectionList.addSection("1.操作功能升级:", new ArrayAdapter<String>(this, R.xml.list_gn, new String[] { "1.浏览帖子——通过手势左右滑动替代原先的按钮翻页\n2.更多帖子——点击列表底部的按钮动态加载更多新帖\n3.刷新操作——下拉列表显示最近一次更新的时间" }));
		this.sectionList.addSection("2.浏览功能升级:", new ArrayAdapter<String>(this, R.xml.list_gn, new String[] { "1.图片导航——首页顶部点击了解最新的资讯动态和各大名师的新帖。\n2.新帖提醒——用户没有浏览过的名师新帖都会出现new的图标\n3.收藏功能——点击菜单按钮进入收藏界面,查看操作喜欢的文章" }));
		this.sectionList.addSection("3.版本检测功能:", new ArrayAdapter<String>(this, R.xml.list_gn, new String[] { "后台消息通知用户更新最新版本和新版的更新内容" }));
		String[] searchIntro = { "文章作者和关键字2种搜索方式精确找准您需要的喜爱文章" };
		this.sectionList.addSection("4.搜索功能:", new ArrayAdapter<String>(this, R.xml.list_gn, searchIntro));
		String[] replyIntro = { "您可以迅速的和名师网员互动交流知识" };
		this.sectionList.addSection("5.发帖回复:", new ArrayAdapter<String>(this, R.xml.list_gn, replyIntro));
		String[] mobileSiteIntro = { "将电脑股友网和移动手机对接,手机也能上guyou.example" };
		this.sectionList.addSection("6.手机股友:", new ArrayAdapter<String>(this, R.xml.list_gn, mobileSiteIntro));
		String[] weiboIntro = { "及时，互动，简单，高效，直观的微博" };
		this.sectionList.addSection("7.手机微博:", new ArrayAdapter<String>(this, R.xml.list_gn, weiboIntro));
		// The adapter is attached only after every section has been added, so the list is complete
		// when it is first drawn.
		this.introList.setAdapter(this.sectionList);
		this.introList.setBackgroundColor(Color.WHITE);
		this.settingsButton = ((Button)findViewById(R.id.btn_gn_sz));
		this.settingsButton.setOnClickListener(new FunctionCloseListener(this));
	}
}
