// Stand-in for the games library's score result over one time span.
package com.google.android.gms.games.b;

public class c {
	/** The score submitted. */
	public final long b;
	/** Whether it is a new best. */
	public final boolean d;

	public c(long score, boolean newBest) {
		b = score;
		d = newBest;
	}
}
