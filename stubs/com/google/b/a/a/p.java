// Stand-in for the analytics tracker: there is no analytics service here, so each screen's start
// and stop only go to the log.
package com.google.b.a.a;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class p {
	private static p tracker;

	/** The one tracker. */
	public static p a(Context context) {
		if (tracker == null)
			tracker = new p();
		return tracker;
	}

	/** A screen starts. */
	public void a(Activity activity) {
		Log.i("tracker", "start " + activity.getClass().getSimpleName());
	}

	/** A screen stops. */
	public void b(Activity activity) {
		Log.i("tracker", "stop " + activity.getClass().getSimpleName());
	}
}
