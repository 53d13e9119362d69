/*
 * Settings screen that also carries the in-app update steps. onCreate builds a SectionedAdapter
 * with three sections: feature and network rows as title/caption maps through SimpleAdapter, plus
 * a plain help list. Row clicks go to SettingsItemClickListener. For updates, fetchRemoteVersion
 * reads a version name and update notes from remote XML, isNewer compares that with the installed
 * version from getAppVersion, and startUpdate checks the network before starting VersionService2
 * and an ApkDownloadThread. downloadApk streams the file to external storage and reports through
 * DownloadHandler: what=1 with the percent in arg1, 2 when done, and -1 on failure.
 */
package garbetix.bbs.forum.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import garbetix.bbs.zhjr.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.http.HttpEntity;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.w3c.dom.Element;

public class Shezhi extends Activity 
{
	private ListView settingsList;
	private Button backButton;
	private SectionedAdapter sectionList;
	private List featureItems;
	private List settingsItems;
	private List networkItems;
	private SimpleAdapter itemAdapter;
	NetworkInfo networkInfo;
	public static int counter;
	private String lastError = "";
	String localVersion = "";
	String updateContent = "";
	AlertDialog.Builder dialogBuilder;
	/**
	 * Returns an empty string, not null, when the package is not installed, because the lookup
	 * exception is swallowed.
	 */
	public static  String getAppVersion(Context ctx,String pkg){
		String v = "";
		try {
			v= ctx.getPackageManager().getPackageInfo(pkg, 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			
		}
		return v;
	} 

	// Versions compare part by part as whole numbers, so 2.10 is newer than 2.9 and 2.0.9 older than 2.1.
	public static boolean isNewer(String net, String local) {
		// Each version is trimmed and split on a literal dot, so "2.1.3" becomes ["2","1","3"]. A
		// part that is not a number, or an empty version string, makes Integer.parseInt throw
		// NumberFormatException.
		String[] netParts = net.trim().split("\\."), localParts = local.trim().split("\\.");
		for (int i = 0; i < Math.max(netParts.length, localParts.length); i++) {
			// The shorter version is padded with zeros. For isNewer("2.1.3","2.1"): 2 equals 2, 1
			// equals 1, then 3 against a padded 0 gives true.
			int netPart = i < netParts.length ? Integer.parseInt(netParts[i]) : 0;
			int localPart = i < localParts.length ? Integer.parseInt(localParts[i]) : 0;
			if (netPart != localPart) return netPart > localPart;
		}
		// Every part is equal, as with "2.1" and "2.1.0", so the remote version is not newer.
		return false;
	}
	  
	/**
	 * The keys "title" and "caption" must match the from-arrays given to the SimpleAdapters in
	 * onCreate.
	 */
	private static Map createItem(String title, String caption)
	{
		HashMap item = new HashMap();
    item.put("title", title);
    item.put("caption", caption);
		return item;
	}

	Handler updateHandler = new VersionCheckHandler(this);
  ProgressDialog progressDialog;
  String remoteVersion;
  ProgressBar downloadBar;
  TextView downloadText;
  Handler downloadHandler = new DownloadHandler(this);

	/**
	 * Each call builds a fresh Message because a Message cannot be reused once it is queued. The
	 * handler then moves the progress update off the download thread.
	 */
	private void sendProgress(int what, int arg1)
	{
		Message message = new Message();
    message.what = what;
    message.arg1 = arg1;
    downloadHandler.sendMessage(message);
	}

	/**
	 * Returns null if the connection or parser setup fails, or if parsing fails before versionname
	 * is read. As a side effect it sets the updateContent field, which stays unchanged if the
	 * update element is missing.
	 */
	public final String fetchRemoteVersion(String url)
	{
		String versionName = null;
    InputStream inputStream;
    DocumentBuilder builder;
		try
    {
      URLConnection connection = new URL(url).openConnection();
      connection.connect();
      inputStream = connection.getInputStream();
	    if (inputStream == null)
	    {
	      // A null stream takes the same early return of null as any other setup failure.
	      throw new RuntimeException("stream is null");
	    }
	    builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return versionName;
    }
    try
    {
	    Element root = builder.parse(inputStream).getDocumentElement();
	    // Reads the text of the first <versionname> element; for example,
	    // <versionname>2.1</versionname> gives "2.1". A missing element makes item(0) null, and
	    // the exception is caught below.
	    versionName = root.getElementsByTagName("versionname").item(0).getFirstChild().getNodeValue();
	    updateContent = root.getElementsByTagName("update").item(0).getFirstChild().getNodeValue();
	    inputStream.close();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return versionName;
	}

	/**
	 * Blocks on the network and the file system, so it must run off the UI thread. Its only
	 * results are the messages sent through sendProgress.
	 */
	public final void downloadApk(String url)
	{
		HttpClient client = new DefaultHttpClient();
    HttpGet get = new HttpGet(url);
    try
    {
      HttpEntity entity = client.execute(get).getEntity();
      float total = (float)entity.getContentLength();
      InputStream content = entity.getContent();
      FileOutputStream outputStream = null;
      if (content != null)
      {
        float downloaded = 0.0F;
        int read = 0;
        // Uses a fixed file name under the external storage root. FileOutputStream truncates the
        // file, so each download overwrites the previous one.
        File file = new File(Environment.getExternalStorageDirectory(), "saveFileName");
        outputStream = new FileOutputStream(file);
        byte[] buffer = new byte[1024];
        while ((read = content.read(buffer)) != -1)
        {
          outputStream.write(buffer, 0, read);
          downloaded += read;
          // Progress is the cumulative bytes over the content length. For example, 2048 of 8192
          // bytes gives 25. One message is sent per 1 KB chunk read.
          int percent = (int)(100.0F * downloaded / total);
          sendProgress(1, percent);
        }
      }
      sendProgress(2, 0);
      outputStream.flush();
      if (outputStream != null) outputStream.close();
    }
    catch (Exception e)
    {
      // Any failure, whether network, file or stream, is reported as what=-1 with arg1 set to 0.
      sendProgress(-1, 0);
    }
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.shezhi);
		this.settingsItems = new LinkedList();
		this.featureItems = new LinkedList();
		this.networkItems = new LinkedList();
		this.featureItems.add(createItem("检查更新", "检查是否有最新版本"));
    this.featureItems.add(createItem("功能简介", "精神网络功能介绍和操作说明"));
    this.featureItems.add(createItem("重置新手向导", "重新设置新手向导帮助"));
    this.networkItems.add(createItem("WIFI网络", "设置当前网络状态"));
    this.sectionList = new SectionedAdapter(this);
    this.itemAdapter = new SimpleAdapter(this, this.settingsItems, R.xml.list_complex, new String[] { "title", "caption" }, new int[] { R.id.list_complex_title, R.id.list_complex_caption });
    this.sectionList.addSection("功能设置", new SimpleAdapter(this, this.featureItems, R.xml.list_complex, new String[] { "title", "caption" }, new int[] { R.id.list_complex_title, R.id.list_complex_caption }));
    this.sectionList.addSection("网络设置", new SimpleAdapter(this, this.networkItems, R.xml.list_complex, new String[] { "title", "caption" }, new int[] { R.id.list_complex_title, R.id.list_complex_caption }));
    // The help section uses a plain ArrayAdapter over two label strings instead of title/caption
    // maps.
    this.sectionList.addSection("帮助", new ArrayAdapter(this, R.xml.list_item, new String[] { "关于", "意见反馈" }));
    this.settingsList = ((ListView)findViewById(R.id.list_shezhi));
    this.settingsList.setAdapter(this.sectionList);
    this.settingsList.setBackgroundColor(Color.WHITE);
    this.backButton = ((Button)findViewById(R.id.btn_szfh));
    this.backButton.setOnClickListener(new FinishClickListener(this));
    // Clicks are handed to SettingsItemClickListener, which receives this activity to act on the
    // chosen row.
    this.settingsList.setOnItemClickListener(new SettingsItemClickListener(this));
		
	}
	public final void startUpdate()
	{
		// Inflated without a parent; only its progress bar and text view are kept, in fields.
		LinearLayout layout = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.layout_loadapk, null);
    this.downloadBar = ((ProgressBar)layout.findViewById(R.id.down_pb));
    this.downloadText = ((TextView)layout.findViewById(R.id.tv));
    Intent intent = new Intent(this, VersionService2.class);
    ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
    // The service and the download thread start only when an active, available network exists;
    // otherwise the user gets a toast and nothing starts.
    if ((activeNetworkInfo != null) && (activeNetworkInfo.isAvailable()))
    {
      startService(intent);
      new ApkDownloadThread(this).start();
    }
    else
      ToastUtil.show(this, "网络异常，请检查网络!");
	}
}
