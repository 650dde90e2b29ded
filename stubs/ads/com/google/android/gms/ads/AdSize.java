// 広告SDKの代替（スタブ）：広告サービスは手に入らないため、渡された幅（dp）だけを保持する。
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

	private final int width;

	private AdSize(int width) {
		this.width = width;
	}

	public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
		// Keeps only the width; the real SDK also computes a banner height for the device.
		return new AdSize(width);
	}

	public int getWidth() {
		return width;
	}
}
