/*
 * Shows the banner AdView once an ad loads and hides it on failure with INVISIBLE, which keeps its
 * layout space reserved, unlike the GONE used by the other banner listeners.
 */
package com.draletec.footquizzrealmadrid.activities;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

class HomeAdListener extends AdListener
{
	final HomeActivity activity;
	
	private final AdView adView;
	
	HomeAdListener(HomeActivity activity, AdView adView)
	{
		this.activity = activity;
		this.adView = adView;
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {

		super.onAdFailedToLoad(errorCode);
		adView.setVisibility(AdView.INVISIBLE);
	}

	@Override
	public void onAdLoaded() {

		super.onAdLoaded();
		adView.setVisibility(AdView.VISIBLE);

	}
	
}
