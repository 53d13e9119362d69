/*
 * Background thread that posts an empty form to the activity's request URL, stores the body in
 * responseData and reports back through the activity's handler: code 1 for a non-empty body and
 * code 3 otherwise. A 5-second timer task is scheduled before the request, and the handler's code
 * 1 cancels it.
 */
package garbetix.bbs.zhjr.forum;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

final class PostRequestThread extends Thread {
	final JswltwoActivity activity;

	PostRequestThread(JswltwoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.responseData = "";
		activity.refreshTimer = new Timer();// 5秒后执行超时任务
		activity.refreshTimer.schedule(new RefreshTimerTask(this), 5000);
		try {
			HttpPost httpPost = new HttpPost(activity.requestUrl);
			List params = new ArrayList();
			httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			HttpResponse httpResponse = new DefaultHttpClient()
					.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				HttpEntity entity = httpResponse.getEntity();
				activity.responseData = EntityUtils.toString(entity);
			} else {
				activity.responseData = "";
			}
			// A non-200 status and a 200 with an empty body both arrive here as length 0 and are
			// sent as code 3.
			if (activity.responseData.length() > 0) {
				Message message = new Message();
				message.what = 1;
				activity.handler.sendMessage(message);
			} else {
				Message message = new Message();
				message.what = 3;
				activity.handler.sendMessage(message);
			}
		} catch (Exception e) {
			// An exception sends no message and leaves the scheduled timer task to fire.
			e.printStackTrace();
		}
	}
}
