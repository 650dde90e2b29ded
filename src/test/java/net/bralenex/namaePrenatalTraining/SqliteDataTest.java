/*
 * Robolectric tests of SqliteData against the app's bundled CSV assets. They cover the free-music
 * and photo catalogues, which tables onUpgrade reloads for each old version, and the rollback and
 * retry of a load that cannot read its assets. They also cover the ordering and deletion of
 * pending clicks. Before each test, the private static singleton is cleared by reflection so that
 * getInstance builds a fresh helper on this test's Context; ButtonLinkClickTest calls
 * resetInstance for the same reason.
 */
package net.bralenex.namaePrenatalTraining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.res.AssetManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SqliteDataTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private SqliteData data;

	// 前のテストのContextを持ったままのシングルトンを捨て、このテストのデータベースで作り直させる
	static void resetInstance() throws Exception {
		// Reflection throws NoSuchFieldException if the singleton field is renamed.
		Field instance = SqliteData.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	@Before
	public void setUp() throws Exception {
		resetInstance();
		data = SqliteData.getInstance(context, context.getAssets());
	}

	// 無料の曲だけを返し、写真はphoto.csvの各列をそのキーで返す
	@Test
	public void catalogueFromCsv() throws Exception {
		List<Map<String, Object>> free = data.getMusicFree();
		// Three of the five music rows (see the upgrade test) are free, and each free row stores
		// isPremium as "0".
		assertEquals(3, free.size());
		for (Map<String, Object> music : free) {
			assertEquals("0", music.get("isPremium"));
		}

		BufferedReader csv = new BufferedReader(new InputStreamReader(context.getAssets().open("photo.csv")));
		String[] keys = {"id", "title", "description", "fileName", "itemId", "isPremium"};
		List<Map<String, Object>> photos = data.getPhoto();
		for (Map<String, Object> photo : photos) {
			// Photo rows are matched to CSV lines in order, which assumes the file has no header
			// line and no quoted commas.
			String[] cols = csv.readLine().split(",");
			for (int i = 0; i < keys.length; i++) {
				// String.valueOf lets numeric columns be compared with the CSV text.
				assertEquals(keys[i], cols[i], String.valueOf(photo.get(keys[i])));
			}
		}
		// No CSV lines may remain once every photo has been matched, so the two row counts are
		// equal.
		assertEquals(null, csv.readLine());
	}

	// バージョン4・5からは音楽だけ、3以前からは写真も読み込み直す
	@Test
	public void upgradeReloadsByOldVersion() {
		data.getWritableDatabase().execSQL("DELETE FROM music");
		data.getWritableDatabase().execSQL("DELETE FROM photo");
		// With both tables emptied, an upgrade from version 4 refills music to 5 rows and leaves
		// photo at 0.
		data.onUpgrade(data.getWritableDatabase(), 4, 6);
		assertEquals(5, data.getMusic().size());
		assertEquals(0, data.getPhoto().size());

		// From version 3, photos are reloaded as well, while music stays at 5 rows instead of
		// growing to 10.
		data.onUpgrade(data.getWritableDatabase(), 3, 6);
		assertEquals(5, data.getMusic().size());
		assertEquals(3, data.getPhoto().size());
	}

	// CSVを読めなかった作成・更新は取り消され、次に開いたときにやり直す
	@Test
	public void failedLoadIsUndoneAndRetried() {
		AssetManager assets = data.as;
		// Reads through a fresh AssetManager fail, and the test expects getMusic to surface that
		// failure as a RuntimeException.
		data.as = new AssetManager();
		try {
			data.getMusic();
			fail();
		} catch (RuntimeException expected) {
		}
		data.as = assets;
		// The same instance succeeds once the real assets are restored, so the failed creation
		// left no half-built database behind.
		assertEquals(5, data.getMusic().size());

		// Setting version 3 and closing the database makes the next open run onUpgrade, which
		// reloads photos.
		data.getWritableDatabase().setVersion(3);
		data.close();
		data.as = new AssetManager();
		try {
			data.getPhoto();
			fail();
		} catch (RuntimeException expected) {
		}
		data.as = assets;
		assertEquals(3, data.getPhoto().size());
	}

	// 送信できなかったクリックは新しい順に並び、指定した1件だけを削除できる
	@Test
	public void pendingClicksNewestFirstAndDeletedById() {
		// Ids and days both increase here, so "newest first" holds by either ordering.
		data.insertButtonLinkAccessTemp("a", 2026, 12, 1);
		data.insertButtonLinkAccessTemp("b", 2026, 12, 2);
		data.insertButtonLinkAccessTemp("c", 2026, 12, 3);
		List<Map<String, Object>> pending = data.buttonLinkAccessTemp();
		assertEquals("c", pending.get(0).get("buttonName"));
		assertEquals("b", pending.get(1).get("buttonName"));
		assertEquals("a", pending.get(2).get("buttonName"));

		// _id is read back as a Long, while deleteButtonLinkAccessTemp takes an int.
		data.deleteButtonLinkAccessTemp(((Long) pending.get(1).get("_id")).intValue());
		pending = data.buttonLinkAccessTemp();
		assertEquals(2, pending.size());
		assertEquals("c", pending.get(0).get("buttonName"));
		assertEquals("a", pending.get(1).get("buttonName"));
	}
}
