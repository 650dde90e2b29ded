/*
 * Robolectric tests of the about screen. One test checks the loaded page URL and the titles of the
 * dialogs opened by its two buttons. The other checks that the layout ends up with exactly one ad
 * view, sized to the screen width, whose state follows the activity lifecycle.
 */
package net.bralenex.namaePrenatalTraining;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

	// about.htmlを表示し、プライバシーボタンと利用規約ボタンがそれぞれのダイアログを出す
	@Test
	public void aboutPageAndDialogs() throws Exception {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		WebView web = about.findViewById(R.id.aboutWebView);
		assertEquals("file:///android_asset/about.html", shadowOf(web).getLastLoadedUrl());
		// Opening and closing the asset fails the test if about.html is not bundled, because the
		// web view shadow only records the URL.
		about.getAssets().open("about.html").close();

		about.findViewById(R.id.privacyButton).performClick();
		assertEquals("個人情報保護に関する方針", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		about.findViewById(R.id.termsButton).performClick();
		assertEquals("利用規約", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	// レイアウトのAdViewは画面幅（dp）で作り直したものに置き換わり、Activityと共に一時停止・再開・破棄される
	@Test
	@Config(qualifiers = "w360dp-xxhdpi")
	public void adViewIsReplacedAndFollowsActivity() {
		// Only create is run here, so the ad state can be checked before start and resume.
		ActivityController<AboutActivity> controller = Robolectric.buildActivity(AboutActivity.class).create();
		ViewGroup layout = (ViewGroup) controller.get().findViewById(R.id.aboutWebView).getParent();
		AdView ad = null;
		int ads = 0;
		// Counts every AdView child of the web view's parent, so a second ad left beside the new
		// one would fail the count.
		for (int i = 0; i < layout.getChildCount(); i++) {
			if (layout.getChildAt(i) instanceof AdView) {
				ad = (AdView) layout.getChildAt(i);
				ads++;
			}
		}
		assertEquals(1, ads);
		// The w360dp qualifier makes the screen 360 dp wide, so the ad is expected to be 360 wide.
		assertEquals(360, ad.getAdSize().getWidth());
		assertEquals("loaded", ad.getState());

		controller.start().resume();
		assertEquals("resumed", ad.getState());
		controller.pause();
		assertEquals("paused", ad.getState());
		controller.stop().destroy();
		assertEquals("destroyed", ad.getState());
	}
}
