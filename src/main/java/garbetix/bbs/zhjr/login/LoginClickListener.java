/*
 * Login button handler. When a network is available and both fields are filled, it shows the
 * progress dialog, arms a 5-second LoginTimeoutTask and starts a LoginThread; otherwise it only
 * shows a toast.
 */
package garbetix.bbs.zhjr.login;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import garbetix.bbs.forum.util.ToastUtil;

import java.util.Timer;

final class LoginClickListener implements View.OnClickListener {
	
	final LoginActivity activity;
	
	LoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) 
	{
		ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		if (info != null && info.isAvailable()) 
		{
			activity.userName = activity.nameEdit.getText().toString();
			activity.password = activity.passEdit.getText().toString();
			if (!activity.userName.equals("") && !activity.password.equals("")) 
			{
				// The dialog doubles as a busy flag, so repeated taps during a login start no
				// second thread or timer.
				if (!activity.progressDialog.isShowing()) 
				{
					activity.progressDialog.show();//显示登陆对话框
					// The new Timer replaces activity.timer, which LoginHandler cancels once a
					// reply with data arrives.
					activity.timer = new Timer();
					activity.timer.schedule(new LoginTimeoutTask(this), 5000);//启用Timer进行倒计时
					LoginThread loginThread = new LoginThread(this);
					loginThread.start();//开启登录线程
				}
			} 
			else 
			{
				//用户未输入用户名或密码
				ToastUtil.show(activity, " 请输入账号和密码！");
			}
		} 
		else 
		{
			ToastUtil.show(activity, "网络连接失败！");
		}
	}
}
