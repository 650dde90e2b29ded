/*
 * Keeps one shared SQLite helper for a separate user database that holds a history of entries,
 * each with a name, an id, a product id, an image name and a creation time. onCreate makes the
 * single table, and getInstance hands out the shared helper. Callers add rows with
 * insertOmamoriHistory and read the latest ones back with getOmamoriHistory.
 */
package net.bralenex.namaePrenatalTraining;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//------------------------------------------------------
//サンプルデータ（ユーザーデータ（動的変動データ））
//------------------------------------------------------
public class SqliteUserData extends SQLiteOpenHelper {

	// staticにして他のクラスからDBを呼び出す際に同一のインスタンスになるようにする
	private static SqliteUserData instance = null;
	AssetManager as;

	//DBや各テーブルのバージョンを直した際は、その分の数値をプラスしてください
	private SqliteUserData(Context context, AssetManager as) {
		// Version 1; raising this number makes Android call onUpgrade for database files that
		// already exist.
		super(context, "sqliteUser.db", null, 1);
		this.as = as;
	}

	// データベースが存在しなかったときに、データベースを初めて生成する
	@Override
	public void onCreate(SQLiteDatabase db) {
		//おまもり履歴テーブルの作成
		db.execSQL(
				"CREATE TABLE IF NOT EXISTS " + "omamoriHistory" + " ("
				+ "HISTORYID INTEGER NOT NULL UNIQUE PRIMARY KEY AUTOINCREMENT, "
				+ "NAMAE TEXT, "
				+ "OMAMORIID INTEGER, "
				+ "PRODUCTID TEXT, "
				+ "IMAGENAME TEXT, "
				+ "CREATEDDATE INTEGER "
				+ "); "
				);
	}

	/**
	 * As in SqliteData, the context and asset manager from the first call are kept, and later
	 * calls' arguments are ignored.
	 */
	public synchronized static SqliteUserData getInstance(Context context, AssetManager as) {
		if (instance == null) {
			instance = new SqliteUserData(context, as);
		}
		return instance;
	}

	// おまもり履歴データを取得（新しい順に最大100件）
	public List getOmamoriHistory() {
		// Sorted by CREATEDDATE, not by HISTORYID, so a row inserted with an older timestamp
		// appears lower in the list. Only the first 100 rows are returned, and older rows stay in
		// the table.
		String sql = "SELECT HISTORYID,NAMAE,OMAMORIID,PRODUCTID,IMAGENAME,CREATEDDATE FROM " + "omamoriHistory" + " order by CREATEDDATE DESC LIMIT 100";
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(sql, new String[0]);
		Map<String, Object> item;
		while(c.moveToNext()){
			item = new HashMap<String, Object>();
			// Column names are mapped to camel-case keys here, so callers must use historyId,
			// namae and the other camel-case keys, not the upper-case column names.
			item.put("historyId",c.getInt(0));
			item.put("namae", c.getString(1));
			item.put("omamoriId", c.getInt(2));
			item.put("productId", c.getString(3));
			item.put("imageName", c.getString(4));
			item.put("createdDate", c.getLong(5));
			list.add(item);
		}
		c.close();
		// データベースを閉じる
		this.close();
		return list;
	}

	// おまもり履歴をインサート
	public boolean insertOmamoriHistory(String namae, int omamoriId, String productId, String imageName, long createdDate) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.beginTransaction();
		ContentValues values = new ContentValues();
		values.put("NAMAE", namae);
		values.put("OMAMORIID", omamoriId);
		values.put("PRODUCTID", productId);
		values.put("IMAGENAME", imageName);
		values.put("CREATEDDATE", createdDate);

		db.insert("omamoriHistory", null, values);
		db.setTransactionSuccessful();
		db.endTransaction();
		return false;
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}


}
