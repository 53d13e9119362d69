/*
 * Forgot-password handler. With a network available it sets loginState to "3" and opens Register
 * with the activity's accountsUrl as the "url" extra; without one it only shows a toast.
 */
package garbetix.bbs.zhjr.login;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;

import garbetix.bbs.zhjr.R;
import garbetix.bbs.forum.util.ToastUtil;

final class RecoverClickListener implements View.OnClickListener {
	
	private LoginActivity activity;
	
	RecoverClickListener(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) 
	{
		ConnectivityManager manager = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		if (info != null && info.isAvailable()) 
		{
			// loginState is set before the Register screen starts, just as RegisterClickListener
			// sets it to "2".
			activity.loginState = "3";
			// While the link is still pressed, its text switches to the password_color colour.
			if (activity.forgotText.isPressed()) 
			{
				activity.forgotText.setTextColor(activity.getResources().getColor(R.color.password_color));
			}
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("url", activity.accountsUrl);
			intent.putExtras(bundle);
			intent.setClass(activity, Register.class);
			activity.startActivity(intent);
		} 
		else 
		{
			ToastUtil.show(activity, " 网络连接失败！");
		}
	}
}
