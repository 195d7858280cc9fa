package com.draletec.footquizzrealmadrid.activities;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/**
 * Shows or hides the ad view depending on the ad load outcome.
 */
class AdVisibilityListener extends AdListener {
    final ResultActivity resultActivity;
    private final AdView adView;

    AdVisibilityListener(ResultActivity resultActivity, AdView adView) {
        this.resultActivity = resultActivity;
        this.adView = adView;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        // Hidden as INVISIBLE, so it still keeps its layout space.
        adView.setVisibility(AdView.INVISIBLE);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // Made visible after the superclass handling.
        adView.setVisibility(AdView.VISIBLE);
    }
}
