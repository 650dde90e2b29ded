/*
 * Robolectric tests of the top screen. Launching through the package's launcher intent must give a
 * TopActivity with an action bar, three menu entries and a list that matches music.csv row by row.
 * Each menu item must start its own screen. A helper turns a recorded intent into a fully set-up
 * activity of its target class.
 */
package net.bralenex.namaePrenatalTraining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;

@RunWith(RobolectricTestRunner.class)
public class TopActivityTest {

	// インテントの宛先のActivityを起動する
	private static Activity start(Intent intent) throws Exception {
		// Resolves the target class by name from the intent's component, so the intent must be
		// explicit; asSubclass throws if the class is not an Activity.
		Class<? extends Activity> target = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(target, intent).setup().get();
	}

	// ランチャーからの起動：アクションバーとメニューがあり、music.csvの曲をid順に一覧表示する
	@Test
	public void launcherOpensTopWithMusicList() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		TopActivity top = (TopActivity) start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
		assertNotNull(top.getSupportActionBar());
		// The PopupMenu only supplies an empty Menu for onCreateOptionsMenu to fill.
		Menu menu = new PopupMenu(top, null).getMenu();
		top.onCreateOptionsMenu(menu);
		assertEquals(3, menu.size());

		ListView list = top.findViewById(R.id.musicList);
		BufferedReader csv = new BufferedReader(new InputStreamReader(context.getAssets().open("music.csv")));
		int row = 0;
		for (String line; (line = csv.readLine()) != null; row++) {
			// Column 1 must equal the title at the same position, so the third CSV line is checked
			// against row 2; columns 0 and 2 are only printed.
			String[] cols = line.split(",");
			TextView view = list.getAdapter().getView(row, null, list).findViewById(android.R.id.text1);
			assertEquals(cols[1], view.getText().toString());
			System.out.println(cols[0] + " " + view.getText() + " / " + cols[2]);
		}
		// The adapter count must equal the number of CSV lines read, so the list can hold no extra
		// rows.
		assertEquals(row, list.getAdapter().getCount());
	}

	// メニュー：各項目がそれぞれのActivityを開く（ホームはTopActivity）
	@Test
	public void menuItemsOpenTheirScreens() throws Exception {
		Activity top = start(new Intent(RuntimeEnvironment.getApplication(), TopActivity.class));
		int[] items = {R.id.menu_howtouse, R.id.menu_info, R.id.menu_preferences, android.R.id.home};
		Class<?>[] screens = {HowToUseActivity.class, AboutActivity.class, PreferenceActivity.class, TopActivity.class};
		for (int i = 0; i < items.length; i++) {
			shadowOf(top).clickMenuItem(items[i]);
			// Each click records an intent, which is taken off the queue here, so each loop pass
			// launches only the intent from its own item.
			Activity screen = start(shadowOf(top).getNextStartedActivity());
			assertEquals(screens[i], screen.getClass());
			if (screen instanceof HowToUseActivity) {
				WebView web = screen.findViewById(R.id.howtouseWebView);
				assertEquals("file:///android_asset/howtouse.html", shadowOf(web).getLastLoadedUrl());
				screen.getAssets().open("howtouse.html").close();
			}
		}
	}
}
