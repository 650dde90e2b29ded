// 広告SDKの代替（スタブ）：広告サービスは手に入らないため、広告を表示しない素のViewとして
// レイアウトから生成でき、設定された広告サイズと最後に呼ばれた操作（loaded, paused, resumed,
// destroyed）だけを保持する。
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	private AdSize adSize;
	private String state = "";

	public AdView(Context context) {
		super(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// 広告を配信しないので広告ユニットIDは使わない
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public AdSize getAdSize() {
		return adSize;
	}

	public void loadAd(AdRequest request) {
		// This only records the call, whereas the real AdView sends the request and displays the
		// returned ad.
		state = "loaded";
	}

	public void pause() {
		state = "paused";
	}

	public void resume() {
		state = "resumed";
	}

	public void destroy() {
		state = "destroyed";
	}

	public String getState() {
		return state;
	}
}
