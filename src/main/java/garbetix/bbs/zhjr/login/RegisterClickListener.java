/*
 * Register button handler. With a network available it sets loginState to "2" and opens Register
 * with the activity's registerUrl as the "url" extra; without one it shows a toast.
 */
package garbetix.bbs.zhjr.login;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;

import garbetix.bbs.forum.util.ToastUtil;

final class RegisterClickListener implements View.OnClickListener {	
	private LoginActivity activity;	
	
	RegisterClickListener(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) 
	{
		ConnectivityManager manager = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// A null NetworkInfo means there is no active network, so that case also goes to the toast
		// branch.
		if (info != null && info.isAvailable()) 
		{
			activity.loginState = "2";//注册页面
			Intent intent = new Intent();
			intent.setClass(activity, Register.class);//设置要进入的组件
			Bundle bundle = new Bundle();
			bundle.putString("url", activity.registerUrl);//传递参数registerUrl
			intent.putExtras(bundle);//将bundle里面的内容放入到Intent
			activity.startActivity(intent);//启动另一个活动
		} 
		else 
		{
			ToastUtil.show(activity, " 网络连接失败！");
		}
	}
}
