/*
 * Checks that SqliteUserData.getOmamoriHistory returns at most 100 entries, ordered by createdDate
 * with the newest first. It does this by inserting 101 entries whose dates are shuffled relative
 * to their insertion order.
 */
package net.bralenex.namaePrenatalTraining;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SqliteUserDataTest {

	// おまもり履歴は作成日の新しい順に最大100件
	@Test
	public void historyNewestFirstAtMost100() {
		Context context = RuntimeEnvironment.getApplication();
		SqliteUserData userData = SqliteUserData.getInstance(context, context.getAssets());
		// 作成日1〜101を挿入順と違う順に入れる
		for (int i = 0; i < 101; i++) {
			// Because 101 is prime, i*37 % 101 visits each value 0..100 exactly once, giving dates
			// 1..101 (for example i=1 gives 38 and i=3 gives 12).
			userData.insertOmamoriHistory("namae" + i, i, "product" + i, "image" + i, (i * 37) % 101 + 1);
		}
		List<Map<String, Object>> history = userData.getOmamoriHistory();
		assertEquals(100, history.size());
		for (int i = 0; i < 100; i++) {
			// The dates come back as Long values 101 down to 2, so the oldest entry (1) is the one
			// left out.
			assertEquals(101L - i, history.get(i).get("createdDate"));
		}
	}
}
