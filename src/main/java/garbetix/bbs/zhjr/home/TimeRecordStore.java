/*
 * Fetches a text list of keyed times from a server and records them in four SQLite tables. A
 * caller sets url, calls getTime to fill response, and then calls compareTime. compareTime parses
 * the groups into per-group key and timestamp arrays, then calls dealTime, which passes each
 * timestamp array to syncTimes. syncTimes updates rows holding older times, or fills all four
 * tables when one is empty. The parsed arrays are fields, so the insert path depends on
 * compareTime having run first in the same pass.
 */
package garbetix.bbs.zhjr.home;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import database.HlmsDatabaseHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public final class TimeRecordStore {
	/**
	 * getTime reads this endpoint, so it must be set before each call.
	 */
	String url;
	/**
	 * Holds the body of the last successful fetch; compareTime consumes it and leaves it empty.
	 */
	String response;
	/**
	 * Holds a copy of the last successful body, which remains after compareTime empties response.
	 */
	String lastResponse = "";
	private String pending = "";
	private String savePath = "/sdcard/Hlimage/save.txt";
	private String pkPath = "/sdcard/Hlimage/pk.txt";
	/**
	 * compareTime clears and refills this group list, and TimeSyncThread passes it back in on
	 * every pass.
	 */
	List entryList = new ArrayList();
	String currentEntry;
	String[] entries;
	String[] bdSegments;
	String[] jdSegments;
	String[] qtSegments;
	String[] extraSegments;
	String[] bdTimes;
	String[] jdTimes;
	String[] qtTimes;
	String[] extraTimes;
	String[] bdKeys;
	String[] jdKeys;
	String[] qtKeys;
	String[] extraKeys;
	long[] bdTimestamps;
	long[] jdTimestamps;
	long[] qtTimestamps;
	long[] extraTimestamps;
	private List pendingList = new ArrayList();
	private StringBuffer bufferOne = new StringBuffer();
	private StringBuffer bufferTwo = new StringBuffer();
	private StringBuffer bufferThree = new StringBuffer();
	private StringBuffer bufferFour = new StringBuffer();
	private StringBuffer bufferFive = new StringBuffer();

	private HlmsDatabaseHelper dbHelper;
	/**
	 * The syncTimes calls share this cursor, and each call closes it before returning.
	 */
	private Cursor cursor;

	public TimeRecordStore(Context context) {
		dbHelper = new HlmsDatabaseHelper(context);
	}

	/**
	 * Posts an empty UTF-8 form to url. On HTTP 200 the body goes into response and lastResponse,
	 * and on any other status response becomes empty. On an exception the error is logged and
	 * response keeps its previous value, which is empty once compareTime has run.
	 */
	public final void getTime() {
		try {
			HttpPost httpPost = new HttpPost(url);
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			HttpClient httpClient = new DefaultHttpClient();
			HttpResponse httpResponse = httpClient.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				response = EntityUtils.toString(httpResponse.getEntity());
				lastResponse = response;
			} else {
				response = "";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// The response is a run of "(...)" groups; each group holds "/"-separated "key-time" pairs.
	public final void compareTime(List list) {
		// A null or empty response does nothing, so a failed fetch leaves the tables untouched.
		if (response != null && !"".equals(response) && response.length() > 0) {
			// Only this response's groups are compared, not those of earlier syncs.
			list.clear();
			while (response.length() > 0) {
				int startIndex = response.indexOf("(");
				int endIndex = response.indexOf(")", startIndex + 1);
				// For "(a-5/b-7)(c-9)", the first pass takes "a-5/b-7" and leaves "(c-9)", and the
				// second pass takes "c-9" and ends the loop.
				currentEntry = response.substring(startIndex + 1, endIndex);
				list.add(currentEntry);

				// After the last group, whatever trails (a newline, say) is dropped.
				if (response.indexOf("(", endIndex + 1) < 0) {
					response = "";
				} else {
					response = response.substring(endIndex + 1);
				}
			}
			entries = new String[list.size()];
			for (int i = 0; i < list.size(); i++) {
				entries[i] = (String) list.get(i);
			}
			// Groups are taken by position as bd, jd, qt and extra, so at least four groups are
			// needed, and any further groups are ignored.
			bdSegments = entries[0].split("/");
			jdSegments = entries[1].split("/");
			qtSegments = entries[2].split("/");
			extraSegments = entries[3].split("/");
			bdTimes = new String[bdSegments.length];
			bdKeys = new String[bdSegments.length];
			bdTimestamps = new long[bdSegments.length];
			for (int i = 0; i < bdSegments.length; i++) {
				// Each pair splits on "-" into a key and then a time, so "k3-1500" gives key k3
				// and timestamp 1500. A time that is not a whole number makes Long.valueOf throw,
				// and nothing here catches it.
				String[] dealSegments = bdSegments[i].split("-");
				bdTimes[i] = dealSegments[1];
				bdKeys[i] = dealSegments[0];
				bdTimestamps[i] = Long.valueOf(bdTimes[i]);
				System.out.println("bd-----" + bdTimestamps[i]);
			}
			System.out.println("bdloadtime--" + bdTimestamps.length);
			jdTimes = new String[jdSegments.length];
			jdKeys = new String[jdSegments.length];
			jdTimestamps = new long[jdSegments.length];
			for (int i = 0; i < jdSegments.length; i++) {
				String[] dealSegments = jdSegments[i].split("-");
				jdTimes[i] = dealSegments[1];
				jdKeys[i] = dealSegments[0];
				jdTimestamps[i] = Long.valueOf(jdTimes[i]);
			}
			System.out.println("jdloadtime--" + jdTimestamps.length);
			qtTimes = new String[qtSegments.length];
			qtKeys = new String[qtSegments.length];
			qtTimestamps = new long[qtSegments.length];
			for (int i = 0; i < qtSegments.length; i++) {
				String[] dealSegments = qtSegments[i].split("-");
				qtTimes[i] = dealSegments[1];
				qtKeys[i] = dealSegments[0];
				qtTimestamps[i] = Long.valueOf(qtTimes[i]);
			}
			System.out.println("qtloadtime--" + qtTimestamps.length);
			extraTimes = new String[extraSegments.length];
			extraKeys = new String[extraSegments.length];
			extraTimestamps = new long[extraSegments.length];
			for (int i = 0; i < extraSegments.length; i++) {
				String[] dealSegments = extraSegments[i].split("-");
				extraTimes[i] = dealSegments[1];
				extraKeys[i] = dealSegments[0];
				extraTimestamps[i] = Long.valueOf(extraTimes[i]);
			}
			dealTime();
		}

	}

	/**
	 * Pairs each group with its table in a fixed order, so reordering the groups changes which
	 * table each lands in.
	 */
	public final void dealTime() {
		syncTimes(bdTimestamps, "hlms_test");
		syncTimes(jdTimestamps, "hlms_test1");
		syncTimes(qtTimestamps, "hlms_test2");
		syncTimes(extraTimestamps, "hlms_test3");
	}

	private void insertTimes(long[] array, String tableName, String[] keys) {
		// Writes one row per timestamp: the key goes in jwnum, sc is set to "a" and the time goes
		// in newtime. keys must be at least as long as array.
		for (int i = 0; i < array.length; i++) {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("jwnum", keys[i]);
			values.put("sc", "a");
			values.put("newtime", array[i]);
			db.insert(tableName, null, values);
			System.out.println("添加成功");
			db.close();
		}
	}

	// Rows are matched against the times in reverse order, until the times run out; an empty table
	// fills all four tables.
	public final void syncTimes(long[] array, String tableName) {
		// Column 0 is read as the row id and column 3 as the stored time.
		cursor = dbHelper.queryTable(tableName);
		System.out.println("c---" + cursor.getCount());
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			System.out.println("更新--------");
			int key = array.length - 1;
			// With times [100, 200, 300] and three rows, the first row is compared with 300, the
			// second with 200 and the third with 100. Leftover rows or times on the longer side
			// are skipped.
			while (!cursor.isAfterLast() && key >= 0) {
				// Only a newer server time overwrites a row, and that update also sets sc back to
				// "a"; an equal or older time leaves the row as it is.
				if (cursor.getLong(3) < array[key]) {
					SQLiteDatabase db = dbHelper.getWritableDatabase();
					ContentValues values = new ContentValues();
					values.put("sc", "a");
					values.put("newtime", array[key]);
					db.update(tableName, values, "id=?",
							new String[] { cursor.getString(0) });
				}
				key--;
				cursor.moveToNext();
			}
			cursor.close();
		} else {
			System.out.println("插入--------");
			// These calls use the field arrays rather than the array argument, so every group that
			// compareTime parsed gets inserted.
			insertTimes(bdTimestamps, "hlms_test", bdKeys);
			insertTimes(jdTimestamps, "hlms_test1", jdKeys);
			insertTimes(qtTimestamps, "hlms_test2", qtKeys);
			insertTimes(extraTimestamps, "hlms_test3", extraKeys);
			cursor.close();
		}
	}
}
