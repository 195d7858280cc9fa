package com.draletec.footquizzrealmadrid.activities;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.a_2;

class HomeAdListener extends a_2
{
	final HomeActivity activity;
	
	private final AdView adView;
	
	HomeAdListener(HomeActivity activity, AdView adView)
	{
		this.activity = activity;
		this.adView = adView;
	}

	/**
	 * Hides the banner with INVISIBLE, so it still takes up its space in the layout.
	 */
	@Override
	public void a(int errorCode) {

		super.a(errorCode);
		adView.setVisibility(AdView.INVISIBLE);
	}

	@Override
	public void d() {

		super.d();
		adView.setVisibility(AdView.VISIBLE);

	}
	
}
