/*
 * Main-thread handler for LoginActivity. Message 2 carries a login result in its "m" string, or
 * nothing when LoginTimeoutTask fires. A reply containing "OK" is saved as a cookie and opens
 * HomeActivity; anything else shows an error toast. Message 5 fills the name and password fields
 * from values already held on the activity.
 */
package garbetix.bbs.zhjr.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import garbetix.bbs.zhjr.R;
import garbetix.bbs.zhjr.home.HomeActivity;
import garbetix.bbs.forum.util.ToastUtil;

final class LoginHandler extends Handler {
	
	private LoginActivity activity;
	
	LoginHandler(LoginActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message message) 
	{
		super.handleMessage(message);
		switch (message.what) {
		case 2:
			//登录对话框消失
			activity.progressDialog.dismiss();
			// A timeout message has no data set, so getData yields an empty bundle and m is null,
			// which leads to the failure branch.
			Bundle bundle = message.getData();			
			String m = bundle.getString("m");
			//判断m是否等于空或者等于""
			if (m != null && !"".equals(m)) 
			{
				//取消Timer
				activity.timer.cancel();
				if (m.contains("OK"))//如果返回的数据m包含OK
				{	
					// The cookie is the reply after its leading "OK".
					String cookie = m.replaceFirst("OK", "");					            
					// For example, a reply of "OKabc123" stores "abc123" under key "cookie" in the
					// private "cookie" preferences.
					SharedPreferences preferences = activity.getSharedPreferences("cookie", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = preferences.edit();
					editor.putString("cookie",cookie);
					editor.commit();
					Intent intent = new Intent();
					intent.setClass(activity, HomeActivity.class);//页面跳转
					activity.startActivity(intent);
					activity.overridePendingTransition(R.anim.push_up_in,R.anim.push_up_out);
					activity.finish();
					ToastUtil.show(activity, " 加载数据");
				}
				else
				{
					//登录验证失败，用户名或密码错误
					ToastUtil.show(activity, "用户名或密码不正确");
				}
			} 
			else
			{
				//登陆失败
				ToastUtil.show(activity, "登陆失败，请检查网络！");
				activity.timer.cancel();
			}
			break;
		case 5:
			activity.nameEdit.setText(activity.resultFirst);//设置已存储用户名
			activity.passEdit.setText(activity.resultSecond);//设置已存储密码
			break;
		default:
			break;
		}
	}
}
