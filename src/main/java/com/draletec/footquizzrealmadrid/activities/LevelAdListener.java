package com.draletec.footquizzrealmadrid.activities;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

class LevelAdListener extends AdListener
{
	final LevelActivity activity;
	private final AdView adView;
	
	LevelAdListener(LevelActivity activity, AdView adView)
	{
		this.activity = activity;
		this.adView = adView;
	}
	
	/**
	 * Uses GONE, so the banner frees its layout space until onAdLoaded() makes it visible.
	 */
	@Override
	public void onAdFailedToLoad(int errorCode) {

		super.onAdFailedToLoad(errorCode);
		adView.setVisibility(AdView.GONE);
	}

	@Override
	public void onAdLoaded() {

		super.onAdLoaded();
		adView.setVisibility(AdView.VISIBLE);
	}
}
