// Stand-in for the ad library's banner: there is no ad network here, so every load fails and the
// listener hears it once the main thread is free.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	/** The ad library's "no fill" error code. */
	public static final int ERROR_NO_FILL = 3;

	private AdListener listener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/** Loads an ad for the request: none can be had, so the listener is told the load failed. */
	public void loadAd(AdRequest request) {
		// No ad size or unit id is checked here, while the library's banner throws if either is
		// unset when loadAd is called.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null)
					listener.onAdFailedToLoad(ERROR_NO_FILL);
			}
		});
	}
}
