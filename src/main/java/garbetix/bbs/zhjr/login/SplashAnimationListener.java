/*
 * Routes the app when the splash animation ends. While the "item" preference in "data" is not
 * "close", it opens SwitchViewDemoActivity and then saves "close", so every later launch goes to
 * LoginActivity. The splash screen finishes either way, and animating is cleared.
 */
package garbetix.bbs.zhjr.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.animation.Animation;

import garbetix.bbs.zhjr.daohang.SwitchViewDemoActivity;

final class SplashAnimationListener implements Animation.AnimationListener {
	private SplashscreenActivity activity;
	
	SplashAnimationListener(SplashscreenActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onAnimationEnd(Animation animation ) 
	{	
		activity.preferences = activity.getSharedPreferences("data", Context.MODE_PRIVATE);
		String item = activity.preferences.getString("item", "");
		// A missing key reads as "", which is not "close", so a fresh install takes the first
		// branch.
		if (!item.equals("close")) 
		{
			Intent intent = new Intent(activity,SwitchViewDemoActivity.class);
			activity.startActivity(intent);
			activity.itemState = "close";
			SharedPreferences preferences = activity.getSharedPreferences("data", Context.MODE_PRIVATE); 
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("item", activity.itemState);
			editor.commit();
			activity.finish();
		} 
		else 
		{
			Intent intent = new Intent(activity, LoginActivity.class);
			activity.startActivity(intent);
			activity.finish();
		}
		activity.animating = false;
	}

	@Override
	public final void onAnimationRepeat(Animation animation)
	{
	}

	@Override
	public final void onAnimationStart(Animation animation) 
	{
	}
}
