/*
 * Post button on the home screen: it starts FatieActivity from ShouyeActivity with a plain intent
 * and no extras.
 */
package garbetix.bbs.zhjr.shouye;

import android.content.Intent;
import android.view.View;

import garbetix.bbs.forum.util.FatieActivity;

final class PostClickListener implements View.OnClickListener 
{
	private ShouyeActivity activity;
	
	PostClickListener(ShouyeActivity activity)
	{
		this.activity = activity;
	}
	
	public final void onClick(View v) 
	{
		Intent intent = new Intent(activity, FatieActivity.class);
		activity.startActivity(intent);
	}
}
