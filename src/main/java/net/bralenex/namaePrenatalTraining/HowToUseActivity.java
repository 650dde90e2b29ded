/*
 * Shows a screen whose layout holds a web view and loads the bundled how-to-use HTML page from the
 * app assets into it.
 */
package net.bralenex.namaePrenatalTraining;

import android.os.Bundle;
import android.webkit.WebView;

public class HowToUseActivity extends TemplateActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.howtouse);

		// 使い方を表示
		WebView web = findViewById(R.id.howtouseWebView);
		web.loadUrl("file:///android_asset/howtouse.html");
	}
}
