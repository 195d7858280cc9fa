// Stand-in for the games sign-in base activity: there is no account service here, so signing in
// succeeds at once.
package com.google.c.a.a;

import android.app.Activity;

import com.google.android.gms.games.c;

public abstract class a extends Activity {
	private c gamesClient;
	private boolean signedIn = false;

	/** The games client. */
	public c e() {
		if (gamesClient == null)
			gamesClient = new c(this);
		return gamesClient;
	}

	/** Whether the player is signed in. */
	public boolean f() {
		return signedIn;
	}

	/** Signs in, then tells the subclass through c_(). */
	public void g() {
		signedIn = true;
		c_();
	}

	/** Signs out. */
	public void h() {
		signedIn = false;
	}

	/** Sign-in failed. */
	public abstract void b_();

	/** Sign-in succeeded. */
	public abstract void c_();
}
