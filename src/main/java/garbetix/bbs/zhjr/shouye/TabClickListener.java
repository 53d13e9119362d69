/*
 * Maps the four tab layout ids to indexes 0 to 3. It stores the index in the activity's
 * currentTab, then calls selectTab with that value. Clicks from any other view id are ignored.
 */
package garbetix.bbs.zhjr.shouye;

import android.view.View;

import garbetix.bbs.zhjr.R;

final class TabClickListener implements View.OnClickListener
{
	private ShouyeActivity activity;

	TabClickListener(ShouyeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId())
		{
		    case R.id.layout11:
		    	// The field is written first, so the activity's currentTab already matches the tab
		    	// when selectTab runs.
		    	this.activity.currentTab = 0;
		    	this.activity.selectTab(this.activity.currentTab);
		    	System.out.println(1111);
		    	break;
		    case R.id.layout22:
		    	this.activity.currentTab = 1;
		    	this.activity.selectTab(this.activity.currentTab);
		    	break;
		    case R.id.layout33:
		    	this.activity.currentTab = 2;
		    	this.activity.selectTab(this.activity.currentTab);
		    	break;
		    case R.id.layout44:
		    	this.activity.currentTab = 3;
		    	this.activity.selectTab(this.activity.currentTab);
		    	break;
		}
	}
}
