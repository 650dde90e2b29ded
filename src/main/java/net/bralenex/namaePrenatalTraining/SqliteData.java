/*
 * Keeps one shared SQLite helper for the app's fixed content: music and photo rows loaded from the
 * music.csv and photo.csv assets, plus a table of button-access records that are waiting to be
 * sent. onCreate builds all three tables and fills the first two, and each fill runs in its own
 * transaction. onUpgrade reloads a table from its CSV when the stored version is old enough.
 * Callers get the helper through getInstance, then read lists of maps or add and remove pending
 * access rows. Every read method closes the helper when it is done, so the next call opens the
 * database again.
 */
package net.bralenex.namaePrenatalTraining;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//------------------------------------------------------
//サンプルデータ（静的データ）
//------------------------------------------------------
public class SqliteData extends SQLiteOpenHelper {

	// staticにして他のクラスからDBを呼び出す際に同一のインスタンスになるようにする
	private static SqliteData instance = null;
	/**
	 * Used by onCreate and onUpgrade to open the CSV assets, so it must be set before the database
	 * is first opened; the constructor sets it.
	 */
	AssetManager as;

	//DBや各テーブルのバージョンを直した際は、その分の数値をプラスしてください
	private SqliteData(Context context, AssetManager as) {
		// Version 6 is compared with the version stored in the database file, and a file created
		// at a lower number is passed to onUpgrade with that number as oldVersion.
		super(context, "namaePrenatalTraining.db", null, 6);
		this.as = as;
	}

	// データベースが存在しなかったときに、データベースを初めて生成する
	@Override
	public void onCreate(SQLiteDatabase db) {

		// 音楽テーブル・データ作成SQL実行
		db.execSQL(
				"CREATE TABLE " + "music" + " ("
						+ "id integer PRIMARY KEY , "
						+ "title text , "
						+ "author text , "
						+ "fileName text , "
						+ "isPremium text "
						+ "); "
		);
		//CSVファイルから初期データ登録
		InputStream fis = null;
		BufferedReader br = null;
		// This transaction is nested inside the one the helper already opens around onCreate, so
		// ending it without success also makes that outer transaction fail, and the table creation
		// is lost along with the rows.
		db.beginTransaction();
		try {
			// Each music.csv line needs at least five comma-separated fields in column order: id,
			// title, author, fileName, isPremium. The split does no quote handling, so a comma
			// inside a title shifts every later field. A shorter line, or a missing file, throws
			// out of onCreate, so nothing is created and the next open tries again.
			fis = this.as.open("music.csv");
			br = new BufferedReader(new InputStreamReader(fis));

			String[] colsstr;
			ContentValues values;
			String str;
			while((str = br.readLine()) != null){
				//Splitで各項目を区切る
				colsstr = str.split(",");
				values = new ContentValues();

				//Insert文の作成
				values.put("id", colsstr[0]);
				values.put("title", colsstr[1]);
				values.put("author", colsstr[2]);
				values.put("fileName", colsstr[3]);
				values.put("isPremium", colsstr[4]);

				//ここでinsert
				db.insert("music", null, values);

			}

			db.setTransactionSuccessful();

		} catch (Exception e) {
			// 読み込めなければデータベースの作成ごと取り消し、次に開いたときにやり直す
			throw new RuntimeException(e);
		}finally{
			// Reached after both success and failure; if setTransactionSuccessful was not called,
			// every row inserted in the loop is discarded.
			db.endTransaction();
			try {
				if(br != null){
					fis.close();
					br.close();
				}
			} catch (IOException e) {
				//ここは無視するしかねぇ
			}
		}

		// 画像テーブル・データ作成SQL実行
		db.execSQL(
				"CREATE TABLE " + "photo" + " ("
						+ "id integer PRIMARY KEY , "
						+ "title text , "
						+ "description text , "
						+ "fileName text , "
						+ "itemId text , "
						+ "isPremium text "
						+ "); "
		);
		//CSVファイルから初期データ登録
		fis = null;
		br = null;
		db.beginTransaction();
		try {
			// Each photo.csv line needs six fields in this order: id, title, description,
			// fileName, itemId, isPremium. A line with fewer fields throws and aborts creation, as
			// in the music load above.
			fis = this.as.open("photo.csv");
			br = new BufferedReader(new InputStreamReader(fis));

			String[] colsstr;
			ContentValues values;
			String str;
			while((str = br.readLine()) != null){
				//Splitで各項目を区切る
				colsstr = str.split(",");
				values = new ContentValues();

				//Insert文の作成
				values.put("id", colsstr[0]);
				values.put("title", colsstr[1]);
				values.put("description", colsstr[2]);
				values.put("fileName", colsstr[3]);
				values.put("itemId", colsstr[4]);
				values.put("isPremium", colsstr[5]);

				//ここでinsert
				db.insert("photo", null, values);
			}

			db.setTransactionSuccessful();

		} catch (Exception e) {
			// 読み込めなければデータベースの作成ごと取り消し、次に開いたときにやり直す
			throw new RuntimeException(e);
		}finally{
			db.endTransaction();
			try {
				if(br != null){
					fis.close();
					br.close();
				}
			} catch (IOException e) {
				//ここは無視するしかねぇ
			}
		}

		// ボタンリンクアクセス記録テンポラリテーブルの作成
		db.execSQL(
				"CREATE TABLE IF NOT EXISTS " + "buttonLinkAccessTemp" + " ("
						+ "_id integer PRIMARY KEY AUTOINCREMENT , "
						+ "buttonName text , "
						+ "year integer , "
						+ "month integer , "
						+ "day integer "
						+ "); "
		);
	}

	// データベースのバージョンが更新されたときに呼び出される
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// The version checks stack. A database at version 3 runs both this block and the music
		// block below, while one at version 4 or 5 reloads only music. The tables are kept and
		// only their rows are replaced.
		if (oldVersion<=3){
			//バージョンが4の場合写真テーブルのデータを更新
			//全削除してCSVから登録しなおす
			db.execSQL(
					"DELETE FROM " + "photo" + "; "
			);

			//CSVファイルから初期データ登録
			InputStream fis = null;
			BufferedReader br = null;
			db.beginTransaction();
			try {
				fis = this.as.open("photo.csv");
				br = new BufferedReader(new InputStreamReader(fis));

				String[] colsstr;
				ContentValues vals;
				String str;
				while((str = br.readLine()) != null){
					//Splitで各項目を区切る
					colsstr = str.split(",");
					vals = new ContentValues();

					//Insert文の作成
					vals.put("id", colsstr[0]);
					vals.put("title", colsstr[1]);
					vals.put("description", colsstr[2]);
					vals.put("fileName", colsstr[3]);
					vals.put("itemId", colsstr[4]);
					vals.put("isPremium", colsstr[5]);

					//ここでinsert
					db.insert("photo", null, vals);
				}

				db.setTransactionSuccessful();

			} catch (Exception e) {
				// 読み込めなければ削除した行も含めて更新ごと取り消し、次に開いたときにやり直す
				throw new RuntimeException(e);
			}finally{
				db.endTransaction();
				try {
					if(br != null){
						fis.close();
						br.close();
					}
				} catch (IOException e) {
					//ここは無視するしかねぇ
				}
			}
		}

		if (oldVersion<=5){
			//バージョンが6の場合音楽テーブルのデータを更新
			db.execSQL(
					"DELETE FROM " + "music" + "; "
			);

			//CSVファイルから初期データ登録
			InputStream fis = null;
			BufferedReader br = null;
			db.beginTransaction();
			try {
				// Reads the same five-field music.csv layout as onCreate, so both loaders must
				// change together if the file layout changes.
				fis = this.as.open("music.csv");
				br = new BufferedReader(new InputStreamReader(fis));

				String[] colsstr;
				ContentValues vals;
				String str;
				while((str = br.readLine()) != null){
					//Splitで各項目を区切る
					colsstr = str.split(",");
					vals = new ContentValues();

					//Insert文の作成
					vals.put("id", colsstr[0]);
					vals.put("title", colsstr[1]);
					vals.put("author", colsstr[2]);
					vals.put("fileName", colsstr[3]);
					vals.put("isPremium", colsstr[4]);

					//ここでinsert
					db.insert("music", null, vals);

				}

				db.setTransactionSuccessful();

			} catch (Exception e) {
				// 読み込めなければ削除した行も含めて更新ごと取り消し、次に開いたときにやり直す
				throw new RuntimeException(e);
			}finally{
				db.endTransaction();
				try {
					if(br != null){
						fis.close();
						br.close();
					}
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * Synchronized so two threads cannot each build a helper. The context and asset manager from
	 * the first call are kept, and later calls' arguments are ignored.
	 */
	public synchronized static SqliteData getInstance(Context context, AssetManager as) {
		if (instance == null) {
			instance = new SqliteData(context, as);
		}
		return instance;
	}

	// 音楽を全件取得
	public List getMusic() {

		// DBから取得
		String sql = "SELECT id, title, author, fileName, isPremium FROM " + "music" + " order by id";
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		// Opening here may run onCreate or onUpgrade first, if the file is missing or older than
		// version 6.
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(sql, new String[0]);
		Map<String, Object> item;
		while(c.moveToNext()){
			item = new HashMap<String, Object>();
			item.put("id",c.getInt(0));
			item.put("title", c.getString(1));
			item.put("author", c.getString(2));
			item.put("fileName", c.getString(3));
			item.put("isPremium", c.getString(4));
			list.add(item);
		}
		c.close();
		// データベースを閉じる
		this.close();
		return list;
	}

	//無料のみ取得
	public List getMusicFree() {

		// DBから取得
		String sql = "SELECT id, title, author, fileName, isPremium FROM " + "music" + " WHERE isPremium='0' order by id";
		// isPremium holds text, so only rows whose stored value is exactly the text 0 are
		// returned; a value such as 00 is not.
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(sql, new String[0]);
		Map<String, Object> item;
		while(c.moveToNext()){
			item = new HashMap<String, Object>();
			item.put("id",c.getInt(0));
			item.put("title", c.getString(1));
			item.put("author", c.getString(2));
			item.put("fileName", c.getString(3));
			item.put("isPremium", c.getString(4));
			list.add(item);
		}
		c.close();
		// データベースを閉じる
		this.close();

		return list;
	}

	// 画像を全件取得
	public List getPhoto() {

		// DBから取得
		String sql = "SELECT id, title, fileName, isPremium, itemId, description FROM " + "photo" + " order by id";
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(sql, new String[0]);
		Map<String, Object> item;
		while(c.moveToNext()){
			item = new HashMap<String, Object>();
			// Columns come back in the order of the SELECT, not the table's order, so index 2 is
			// fileName and index 5 is description.
			item.put("id",c.getInt(0));
			item.put("title", c.getString(1));
			item.put("fileName", c.getString(2));
			item.put("isPremium", c.getString(3));
			item.put("itemId", c.getString(4));
			item.put("description", c.getString(5));
			list.add(item);
		}
		c.close();
		// データベースを閉じる
		this.close();
		return list;
	}

	// テンポラリテーブルのすべてのデータを取得
	public List buttonLinkAccessTemp() {
		// Newest first: AUTOINCREMENT gives each new row a larger _id than any row before it.
		String sql = "SELECT _id, buttonName, year, month, day FROM " + "buttonLinkAccessTemp" + " ORDER BY _id DESC";
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(sql, new String[0]);
		Map<String, Object> item;
		while(c.moveToNext()){
			item = new HashMap<String, Object>();
			// _id is read as a Long, and year, month and day are read as Strings even though they
			// are stored as integers, so month 3 appears in the map as the text 3.
			item.put("_id",c.getLong(0));
			item.put("buttonName", c.getString(1));
			item.put("year", c.getString(2));
			item.put("month", c.getString(3));
			item.put("day", c.getString(4));
			list.add(item);
		}
		c.close();
		// データベースを閉じる
		this.close();
		return list;
	}

	// テンポラリテーブルにデータをインサート
	public boolean insertButtonLinkAccessTemp(String buttonName, int year, int month, int day) {
		SQLiteDatabase db = this.getWritableDatabase();
		// The single insert is wrapped in a transaction, and unlike the read methods this one
		// leaves the helper open afterwards.
		db.beginTransaction();
		ContentValues values = new ContentValues();
		values.put("buttonName", buttonName);
		values.put("year", year);
		values.put("month", month);
		values.put("day", day);

		db.insert("buttonLinkAccessTemp", null, values);
		db.setTransactionSuccessful();
		db.endTransaction();
		return true;
	}

	// テンポラリテーブルから1件指定（ID）して削除
	public boolean deleteButtonLinkAccessTemp(int _id) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.beginTransaction();
		// The int id is concatenated into the where clause as a plain number such as _id=12. An id
		// that does not exist removes nothing and raises no error.
		db.delete("buttonLinkAccessTemp", "_id=" + _id, null);
		db.setTransactionSuccessful();
		db.endTransaction();
		return false;
	}

}
