package com.draletec.footquizzrealmadrid.activities;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.a_2;

class LevelAdListener extends a_2
{
	final LevelActivity activity;
	private final AdView adView;
	
	LevelAdListener(LevelActivity activity, AdView adView)
	{
		this.activity = activity;
		this.adView = adView;
	}
	
	/**
	 * Uses GONE, so the banner frees its layout space until d() makes it visible.
	 */
	@Override
	public void a(int errorCode) {

		super.a(errorCode);
		adView.setVisibility(AdView.GONE);
	}

	@Override
	public void d() {

		super.d();
		adView.setVisibility(AdView.VISIBLE);
	}
}
