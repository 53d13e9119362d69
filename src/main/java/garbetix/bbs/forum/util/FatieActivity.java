/*
 * Lets a user write a new forum post with a title and a body that can hold emoji codes, then
 * reports the outcome through handler. sendPost does the network work, sending the session held in
 * cookie. If the server answers "login", sendPost logs in again with the saved account and signals
 * what=2, and reload is the entry point for sending again. Any other answer, including the empty
 * string that post gives on failure, is kept in resultId and signalled with what=1. onCreate
 * builds the 60-cell emoji grid and wires the face, send and close buttons to their listeners.
 */
package garbetix.bbs.forum.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import garbetix.bbs.zhjr.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * 发帖: title, content with emoji, sent with the session cookie.
 */
public class FatieActivity extends Activity {
	EditText titleInput;
	EditText contentInput;
	GridView emojiPanel;
	/* 键盘显示时表情栏隐藏 */
	boolean keyboardVisible = true;
	/* 表情的代码和图标，与回复框的相同 */
	String[] emojiTexts = new String[60];
	/**
	 * Runs parallel to emojiTexts: index i holds the id of the drawable named em(i+1), or 0 when
	 * getIdentifier finds no such drawable.
	 */
	int[] emojiIcons = new int[60];
	String title;
	String content;
	String cookie;
	/* 发帖的返回：新帖的id，或"empty" */
	String resultId;
	/* 重新登录的返回 */
	String loginResponse;
	ProgressDialog loadingDialog;
	/**
	 * Receives what=1 once the post has been answered and what=2 once a re-login has been
	 * answered, both sent from sendPost.
	 */
	Handler handler = new PostHandler(this);

	/* 发帖，若后台要求登录则用保存的账号登录 */
	static void sendPost(FatieActivity activity) {
		String answer = post(activity, "http://bbs.example/GarbeTix/AndroidFatie.jsp", "title",
				activity.title, "content", activity.content);
		Message message = new Message();
		// The "login" answer means the server no longer accepts the session in cookie. The post is
		// not retried here; the saved user and pass from the "storexml" preferences are sent to
		// the login page instead, with empty strings when none were saved.
		if ("login".equals(answer)) {
			SharedPreferences preferences = activity.getSharedPreferences("storexml", MODE_PRIVATE);
			activity.loginResponse = post(activity, "http://bbs.example/GarbeTix/AndroidCheck.jsp", "name",
					preferences.getString("user", ""), "pass", preferences.getString("pass", ""));
			message.what = 2;
		} else {
			activity.resultId = answer;
			message.what = 1;
		}
		activity.handler.sendMessage(message);
	}

	/**
	 * Sends a form POST with two UTF-8 encoded fields and the JSESSIONID cookie. It returns the
	 * response body only for HTTP 200; any other status, or any exception while building or
	 * executing the request, yields the empty string instead.
	 */
	private static String post(FatieActivity activity, String url, String firstName, String first,
			String secondName, String second) {
		try {
			HttpPost post = new HttpPost(url);
			post.setHeader("Cookie", "JSESSIONID=" + activity.cookie);
			ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair(firstName, first));
			params.add(new BasicNameValuePair(secondName, second));
			post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			HttpResponse response = new DefaultHttpClient().execute(post);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				return EntityUtils.toString(response.getEntity());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/* 重新登录后再次发送 */
	final void reload() {
		// Runs the whole exchange again on the calling thread, so it blocks for as long as the
		// requests take.
		sendPost(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.fatie);
		titleInput = (EditText) findViewById(R.id.fatie_title);
		contentInput = (EditText) findViewById(R.id.fatie_content);
		emojiPanel = (GridView) findViewById(R.id.fatie_grid);
		ArrayList<HashMap<String, Object>> emojiItems = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < emojiTexts.length; i++) {
			// Codes run from "[em1]" to "[em60]", so i=59 gives "[em60]".
			emojiTexts[i] = "[em" + (i + 1) + "]";
			emojiIcons[i] = getResources().getIdentifier("em" + (i + 1), "drawable", getPackageName());
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("ItemImage", emojiIcons[i]);
			emojiItems.add(map);
		}
		// Each cell binds the "ItemImage" value to the fatie_image view of fatie_item, in list
		// order, so cell i shows the icon for emojiTexts[i].
		emojiPanel.setAdapter(new SimpleAdapter(this, emojiItems, R.layout.fatie_item,
				new String[] { "ItemImage" }, new int[] { R.id.fatie_image }));
		emojiPanel.setOnItemClickListener(new EmojiItemClickListener(this));
		findViewById(R.id.fatie_face).setOnClickListener(new EmojiToggleListener(this));
		findViewById(R.id.fatie_send).setOnClickListener(new SendClickListener(this));
		findViewById(R.id.fatie_close).setOnClickListener(new FatieCloseListener(this));
	}
}
