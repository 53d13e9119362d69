package garbetix.bbs.zhjr.legu;

import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Message;

import garbetix.bbs.forum.util.ToastUtil;

final class NetworkErrorHandler extends Handler
{
	final LeguActivity activity;

	NetworkErrorHandler(LeguActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * Only message 1 is handled: it refreshes network info, hides progress, and shows the retry
	 * button and image.
	 */
	public final void handleMessage(Message paramMessage)
	{
		super.handleMessage(paramMessage);
		switch (paramMessage.what)
		{
		case 1:
			ConnectivityManager localConnectivityManager = (ConnectivityManager)this.activity.getSystemService("connectivity");

			this.activity.networkInfo = localConnectivityManager.getActiveNetworkInfo();

			this.activity.progressBar.setVisibility(4);

			this.activity.extraButton.setVisibility(0);
			this.activity.hlImage.setVisibility(0);
			ToastUtil.show(this.activity, " 网络连接错误！");

			this.activity.extraButton.setOnClickListener(new LeguRetryClickListener(this));
		}
	}
}
