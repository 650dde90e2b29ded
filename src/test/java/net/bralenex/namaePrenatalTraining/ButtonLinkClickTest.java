/*
 * Tests that TopActivity.buttonLinkClick either delivers a click to the access server or stores it
 * in SqliteData's temporary table. setUp clears the SqliteData singleton, makes AsyncTask
 * background work run on the calling thread, and builds a TopActivity. click() calls
 * buttonLinkClick and idles the main Looper so onPostExecute runs, then reads back the pending
 * rows. The first test launches stubs/ButtonLinkAccessServer.java as a separate JVM on port 18080
 * and reads its standard output line by line.
 */
package net.bralenex.namaePrenatalTraining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ButtonLinkClickTest {

	private TopActivity top;
	/**
	 * The date is read once, when JUnit builds the test instance, and the stored clicks are
	 * expected to carry this same day.
	 */
	private final Calendar today = Calendar.getInstance();

	@Before
	public void setUp() throws Exception {
		// Without this, TopActivity would reuse a SqliteData built on an earlier test's
		// application and database.
		SqliteDataTest.resetInstance();
		// doInBackgroundをその場で実行し、onPostExecuteはメインLooperを回して実行する
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		top = Robolectric.buildActivity(TopActivity.class).setup().get();
	}

	// クリックを送り、テンポラリテーブルに残ったものを返す
	private List<Map<String, Object>> click(String buttonName) {
		top.buttonLinkClick(buttonName);
		// Running the queued main-thread tasks executes onPostExecute, which is where a failed
		// send gets stored.
		shadowOf(Looper.getMainLooper()).idle();
		return SqliteData.getInstance(top, top.getAssets()).buttonLinkAccessTemp();
	}

	// 保存された1件が今日の日付のクリックであること
	private void assertPendingOnce(String buttonName, List<Map<String, Object>> pending) {
		assertEquals(1, pending.size());
		assertEquals(buttonName, pending.get(0).get("buttonName"));
		assertEquals(String.valueOf(today.get(Calendar.YEAR)), pending.get(0).get("year"));
		// Calendar.MONTH counts from zero, so December (11) must be stored as "12".
		assertEquals(String.valueOf(today.get(Calendar.MONTH) + 1), pending.get(0).get("month"));
		assertEquals(String.valueOf(today.get(Calendar.DAY_OF_MONTH)), pending.get(0).get("day"));
	}

	// 代替サーバーが動いていればsuccessで終わり保存しない。エラーのステータスなら保存する
	@Test
	public void clickReachesServer() throws Exception {
		// The source file path is relative, so the test must run with the project root as its
		// working directory.
		Process server = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
				"stubs/ButtonLinkAccessServer.java").redirectErrorStream(true).start();
		try {
			BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream(), "UTF-8"));
			// This read blocks until the server has bound its port, so no click is sent before it
			// listens.
			assertEquals("listening on localhost:18080", out.readLine());

			assertTrue(click("musicButton").isEmpty());
			String date = today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DAY_OF_MONTH);
			// The 1 is the server's first request count, and the date has no zero padding (for
			// example 2026-1-5).
			assertEquals("access 1: appName=namaeLabor buttonName=musicButton accessDate=" + date + " ClientName=myojiAndroid", out.readLine());

			// The server rejects an empty buttonName with status 400, and the test expects the
			// click to be stored with an empty name.
			assertPendingOnce("", click(""));
		} finally {
			// waitFor after destroy ensures the process has exited before the next test runs.
			server.destroy();
			server.waitFor();
		}
	}

	// サーバーが止まっていれば保存する
	@Test
	public void clickWithServerDownIsPending() {
		// The server is only started inside clickReachesServer, so here the connection to port
		// 18080 fails.
		assertPendingOnce("musicButton", click("musicButton"));
	}

	// ネットワークが無ければ1度だけ保存する
	@Test
	public void clickWithoutNetworkIsPending() {
		// A null active network makes the click stored without any send attempt counted twice;
		// exactly one row is expected.
		shadowOf((ConnectivityManager) top.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertPendingOnce("musicButton", click("musicButton"));
	}
}
