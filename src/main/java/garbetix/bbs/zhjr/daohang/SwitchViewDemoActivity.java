/*
 * Shows three guide images in turn on one ImageView. Each tap on the next button advances page,
 * and the tap after the last image opens the login screen and closes the guide.
 */
package garbetix.bbs.zhjr.daohang;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import garbetix.bbs.zhjr.R;
import garbetix.bbs.zhjr.login.LoginActivity;

/**
 * 新手导航: the guide pages shown one after another; the last one goes on to the login screen.
 */
public class SwitchViewDemoActivity extends Activity implements View.OnClickListener {
	private static final int[] PAGES = { R.drawable.guide1, R.drawable.guide2, R.drawable.guide3 };
	private ImageView pageImage;
	private int page = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.guide);
		pageImage = (ImageView) findViewById(R.id.guide_image);
		pageImage.setImageResource(PAGES[page]);
		findViewById(R.id.guide_next).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// page is advanced before the check: from 2 it becomes 3, which equals PAGES.length, so
		// the third tap starts LoginActivity. finish keeps the guide out of the back stack.
		page++;
		if (page < PAGES.length) {
			pageImage.setImageResource(PAGES[page]);
		} else {
			startActivity(new Intent(this, LoginActivity.class));
			finish();
		}
	}
}
