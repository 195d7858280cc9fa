// Stand-in for the ad library's interstitial: with no ad network, nothing ever loads.
package com.google.android.gms.ads;

import android.content.Context;

public class f {
	private String adUnitId;

	public f(Context context) {
	}

	public void a(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void a(b_2 request) {
	}

	/** Whether an ad is loaded and can be shown. */
	public boolean a() {
		return false;
	}

	public void b() {
	}
}
