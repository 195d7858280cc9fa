// Stand-in for the ad library's listener: no ad network is reached here.
package com.google.android.gms.ads;

public class AdListener {
	/** An ad failed to load; errorCode says why. */
	public void onAdFailedToLoad(int errorCode) {
	}

	/** An ad loaded. */
	public void onAdLoaded() {
	}
}
