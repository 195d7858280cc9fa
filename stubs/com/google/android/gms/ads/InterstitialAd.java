// Stand-in for the ad library's interstitial: with no ad network, nothing ever loads.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private String adUnitId;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	/**
	 * Ignores the request, while the library throws unless a unit id is set.
	 */
	public void loadAd(AdRequest request) {
	}

	/** Whether an ad is loaded and can be shown. */
	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
