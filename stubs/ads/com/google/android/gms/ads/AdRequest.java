// 広告SDKの代替（スタブ）：広告サービスは手に入らないため、アプリが呼ぶメンバーだけを持つ。
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {
		// テスト端末の指定は広告を配信しないこの代替では使わない
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			// Returns an empty request; the real builder carries the options set on it, such as
			// test devices.
			return new AdRequest();
		}
	}
}
