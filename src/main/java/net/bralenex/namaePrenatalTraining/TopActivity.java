/*
 * Shows the music list: rows come from the shared SQLite data object, and each row displays a
 * title above its author.
 */
package net.bralenex.namaePrenatalTraining;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

public class TopActivity extends TemplateActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.top);

		// 音楽一覧を表示（タイトルと作者）
		ListView list = findViewById(R.id.musicList);
		// getMusic supplies one map per row; the title key fills text1 and the author key fills
		// text2 of the built-in two-line row layout.
		SimpleAdapter adapter = new SimpleAdapter(this,
				SqliteData.getInstance(this, getResources().getAssets()).getMusic(),
				android.R.layout.simple_list_item_2,
				new String[]{"title", "author"},
				new int[]{android.R.id.text1, android.R.id.text2});
		list.setAdapter(adapter);
	}
}
