/*
 * Manages the SQLite file hlms_test.db, which holds four tables with the same columns: id, jwnum,
 * sc and newtime. queryTable returns every row of a named table ordered by id descending, and the
 * adapters read a NEW flag from its sc column. updateStatus writes a new sc value for one id.
 * onCreate and onUpgrade both create any of the four tables that do not exist yet.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 用于操作数据库的助手类.
 */
public final class HlmsDatabaseHelper extends SQLiteOpenHelper {

	/**
	 * 本类的构造函数.
	 * @param context 上下文
	 */
	public HlmsDatabaseHelper(final Context context) {
		// At version 1, onCreate runs only when the hlms_test.db file does not exist yet.
		super(context, "hlms_test.db", null, 1);
	}

	/**
	 * 打开并查询数据库
	 * @param tableName 要查询的数据库表名
	 */
	public Cursor queryTable(final String tableName) {
		// Each call opens a writable connection. The returned cursor belongs to the caller, who
		// must close it.
		SQLiteDatabase db = getWritableDatabase();
		// The column order fixes the cursor indexes the adapters rely on: 0 is the id (aliased
		// _id) and 2 is sc. Example: tableName "hlms_test1" gives "select id as _id,
		// jwnum,sc,newtime from hlms_test1 order by id desc".
		String sql = "select id as _id, jwnum,sc,newtime from " + tableName
				+ " order by id desc";
		System.out.println("sql=" + sql);
		System.out.println("正在查询");
		Cursor cursor = db.rawQuery(sql, null);
		return cursor;
	}

	/**
	 * 打开并更新数据库字段
	 * @param tableName 要更新的数据库表名
	 * @param num 要更新的行的id
	 * @param sc 要写入的sc值
	 */
	public void updateStatus(final String tableName, final int num,
			final String sc) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("sc", sc);
		// The where clause is built from num. For example, num 4 gives "id=4", which changes only
		// that row, and a missing id changes nothing.
		db.update(tableName, values, "id=" + num, null);
	}

	@Override
	public void onCreate(final SQLiteDatabase db) {
		// All four tables share one layout, so queryTable and updateStatus work on any of them.
		db.execSQL("CREATE TABLE IF NOT EXISTS  hlms_test (id INTEGER PRIMARY KEY, jwnum VARCHAR(20), sc VARCHAR(10),newtime VARCHAR(40))");
		db.execSQL("CREATE TABLE IF NOT EXISTS  hlms_test1 (id INTEGER PRIMARY KEY, jwnum VARCHAR(20), sc VARCHAR(10),newtime VARCHAR(40))");
		db.execSQL("CREATE TABLE IF NOT EXISTS  hlms_test2 (id INTEGER PRIMARY KEY, jwnum VARCHAR(20), sc VARCHAR(10),newtime VARCHAR(40))");
		db.execSQL("CREATE TABLE IF NOT EXISTS  hlms_test3 (id INTEGER PRIMARY KEY, jwnum VARCHAR(20), sc VARCHAR(10),newtime VARCHAR(40))");
	}

	@Override
	public void onUpgrade(final SQLiteDatabase db, final int oldVersion,
			final int newVersion) {
		// IF NOT EXISTS leaves existing tables and their rows untouched during an upgrade.
		db.execSQL("CREATE TABLE IF NOT EXISTS hlms_test (id INTEGER PRIMARY KEY, jwnum VARCHAR(20),sc VARCHAR(10), newtime VARCHAR(40))");
		db.execSQL("CREATE TABLE IF NOT EXISTS hlms_test1 (id INTEGER PRIMARY KEY, jwnum VARCHAR(20),sc VARCHAR(10), newtime VARCHAR(40))");
		db.execSQL("CREATE TABLE IF NOT EXISTS  hlms_test2 (id INTEGER PRIMARY KEY, jwnum VARCHAR(20), sc VARCHAR(10),newtime VARCHAR(40))");
		db.execSQL("CREATE TABLE IF NOT EXISTS  hlms_test3 (id INTEGER PRIMARY KEY, jwnum VARCHAR(20), sc VARCHAR(10),newtime VARCHAR(40))");
	}

}
