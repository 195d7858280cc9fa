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
        // Hidden as 4 (View.INVISIBLE), so it still keeps its layout space.
        adView.setVisibility(4);
    }

    @Override
    public void d() {
        super.d();
        // Made visible with 0 (View.VISIBLE) after the superclass handling.
        adView.setVisibility(0);
    }
}
