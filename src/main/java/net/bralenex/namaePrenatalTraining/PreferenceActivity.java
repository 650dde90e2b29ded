/*
 * Settings screen that, after the base class setup, only inflates the preference layout and binds
 * nothing to it.
 */
package net.bralenex.namaePrenatalTraining;

import android.os.Bundle;

public class PreferenceActivity extends TemplateActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 設定画面（読み込む設定項目はまだ無い）
		setContentView(R.layout.preference);
	}
}
