/*
 * Opens SearchActivity on click, using the ShouyeActivity it holds as both the Intent context and
 * the launcher.
 */
package garbetix.bbs.zhjr.shouye;

import android.content.Intent;
import android.view.View;

import garbetix.bbs.forum.util.SearchActivity;

final class SearchClickListener
implements View.OnClickListener
{
	private ShouyeActivity activity;

	SearchClickListener(ShouyeActivity activity) 
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) 
	{
		Intent intent = new Intent(this.activity, SearchActivity.class);
		activity.startActivity(intent);
	}
}
