// Stand-in for the analytics tracker: there is no analytics service here, so each screen's start
// and stop only go to the log.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class EasyTracker {
	private static EasyTracker tracker;

	/** The one tracker. */
	public static EasyTracker getInstance(Context context) {
		// The context is ignored here, while the library's tracker reads its settings through it.
		if (tracker == null)
			tracker = new EasyTracker();
		return tracker;
	}

	/** A screen starts. */
	public void activityStart(Activity activity) {
		Log.i("tracker", "start " + activity.getClass().getSimpleName());
	}

	/** A screen stops. */
	public void activityStop(Activity activity) {
		Log.i("tracker", "stop " + activity.getClass().getSimpleName());
	}
}
