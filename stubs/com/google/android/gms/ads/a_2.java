// Stand-in for the ad library's short-named listener, which hears a failed load through a(code).
package com.google.android.gms.ads;

public class a_2 extends AdListener {
	public void a(int errorCode) {
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		a(errorCode);
	}
}
