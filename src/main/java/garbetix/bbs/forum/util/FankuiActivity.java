/*
 * Runs a feedback screen that posts the user's phone number and message to a fixed HTTP endpoint.
 * onCreate finds the views, writes the device model into the phone-type label, and gives the close
 * and submit buttons listener objects that hold this activity. postFeedback sends four form fields
 * as a UTF-8 POST and reports the outcome to FankuiHandler: code 1 for an HTTP 200 reply, code 2
 * for any other status or a network failure. Because client.execute blocks until the server
 * answers, the method belongs on a worker thread, with the handler carrying the result back. The
 * fields are package-private so the handler and listener classes in this package can read them.
 */
package garbetix.bbs.forum.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import garbetix.bbs.zhjr.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class FankuiActivity extends Activity {
	EditText messageInput;
	EditText phoneInput;
	String messageText;
	String phoneText;
	private TextView phoneTypeView;
	private Button settingsButton;
	private Button postButton;
	ProgressDialog progressDialog;
	/**
	 * Built with this activity so it can reach the activity when postFeedback sends it a 1 or 2
	 * result code.
	 */
	private Handler handler = new FankuiHandler(this);
	private String statusText = "";
	
	public final void postFeedback()
	{
		// A new client is made for each call. The finally block shuts it down on success and on
		// both failure paths, so no connections stay open.
		HttpClient client = new DefaultHttpClient();
		HttpPost post = new HttpPost("http://v.guyou.example/feedback/app_fbak.php");
		try
	    {
	      List<NameValuePair> params = new ArrayList<NameValuePair>(2);
	      params.add(new BasicNameValuePair("qq", ""));
	      // The phone-type label holds the text set in onCreate plus Build.MODEL, so this field
	      // carries the device model after a fixed product prefix. The "qq" field is always sent
	      // empty.
	      params.add(new BasicNameValuePair("produce", "精神网络V2.0" + this.phoneTypeView.getText().toString()));
	      params.add(new BasicNameValuePair("phone", this.phoneInput.getText().toString()));
	      params.add(new BasicNameValuePair("msg", this.messageInput.getText().toString()));
	      post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
	      HttpResponse response = client.execute(post);
	      Message message = new Message();
	      // Only exactly 200 counts as success. A 302 redirect or a 500 error both yield code 2.
	      message.what = response.getStatusLine().getStatusCode() == HttpStatus.SC_OK ? 1 : 2;
	      this.handler.sendMessage(message);
	    } 
	    catch (ClientProtocolException e)
	    {
	      // Protocol errors and I/O errors reach the handler as the same code 2 as a non-200
	      // reply, so the handler cannot tell them apart.
	      this.handler.sendEmptyMessage(2);
	    } 
	    catch (IOException e)
	    {
	      this.handler.sendEmptyMessage(2);
	    }
	    finally
	    {
	      client.getConnectionManager().shutdown();
	    }
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.fankui);
		this.progressDialog = new ProgressDialog(this);
		this.progressDialog.setTitle("请稍等!");
		this.progressDialog.setMessage("数据正在处理中...");
		this.phoneTypeView = ((TextView)findViewById(R.id.phone_type));
		this.phoneInput = ((EditText)findViewById(R.id.edit_num));
		this.phoneTypeView.setText("您的设备:" + Build.MODEL);
		this.settingsButton = ((Button)findViewById(R.id.btn_fk_sz));
		this.messageInput = ((EditText)findViewById(R.id.edit_postmessage));
		this.postButton = ((Button)findViewById(R.id.do_postmicroblog_button));
		this.settingsButton.setOnClickListener(new FankuiCloseListener(this));
		this.postButton.setOnClickListener(new SubmitClickListener(this));
	}
}
