/*
 * Opens the SQLite file test.db at version 1, creates table t_test when the file is first made,
 * and runs raw SQL queries against it.
 */
package database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 用于操作数据库的助手类.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * 本类的构造函数.
	 * @param context 上下文
	 */
	public DatabaseHelper(final Context context) {
		// The file name and version 1 decide which database file is opened and when onCreate or
		// onUpgrade runs.
		super(context, "test.db", null, 1);
	}

	/**
	 * 打开并查询数据库
	 */
	public Cursor query(final String sql) {
		// Opens a readable connection on each call. The caller receives the cursor and must close
		// it.
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.rawQuery(sql, null);
		return cursor;
	}

	@Override
	public void onCreate(final SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS  t_test (id INTEGER PRIMARY KEY, name VARCHAR(20), data VARCHAR,sc BOOLEAN(2),url VARCHAR(40),urd VARCHAR(40))");
	}

	@Override
	public void onUpgrade(final SQLiteDatabase db, final int oldVersion,
			final int newVersion) {
		// Uses IF NOT EXISTS, so an upgrade only adds t_test when it is absent and leaves existing
		// rows alone.
		db.execSQL("CREATE TABLE IF NOT EXISTS t_test (id INTEGER PRIMARY KEY, name VARCHAR(20), data VARCHAR,sc BOOLEAN(2),url VARCHAR(40),urd VARCHAR(40))");
	}

}
