/*
 * Background loader for MoreDateListActivity that POSTs an empty UTF-8 form to the activity's
 * requestUrl and stores the reply body in responseData. It then sends the activity's handler
 * message 1 for a non-empty body and message 3 otherwise. A FetchTimeoutTask, scheduled first,
 * sends message 3 after 6 seconds.
 */
package garbetix.bbs.zhjr.login;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

final class FetchStatusThread extends Thread {
	final MoreDateListActivity activity;
	
	FetchStatusThread(MoreDateListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() 
	{
		// The timeout is armed before the request, so a connection that hangs still yields message
		// 3 after 6000 ms.
		activity.timer = new Timer();
		activity.timer.schedule(new FetchTimeoutTask(this), 6000);
		String url = activity.requestUrl;
		// Cleared up front so data from an earlier page never counts as this response.
		activity.responseData = "";
		try 
		{
			HttpPost httppost = new HttpPost(url);
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(params, HTTP.UTF_8);
			httppost.setEntity(uefe);
			DefaultHttpClient client = new DefaultHttpClient();
			HttpResponse response = client.execute(httppost);
			final int code = response.getStatusLine().getStatusCode();
			if (code == HttpStatus.SC_OK) {
				HttpEntity entity = response.getEntity();
				activity.responseData = EntityUtils.toString(entity);
			} 
			else 
			{
				activity.responseData = "";
			}
			if (activity.responseData.length() > 0) 
			{
				Message message = new Message();
				message.what = 1;
				activity.handler.sendMessage(message);
			} 
			else 
			{
				Message message = new Message();
				message.what = 3;
				activity.handler.sendMessage(message);
			}
		} 
		catch (Exception e) 
		{
			// On an exception this thread sends no message; only the timeout's message 3 reaches
			// the handler.
			e.printStackTrace();
		}
	}
}
