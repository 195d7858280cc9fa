// Stand-in for the games sign-in base activity: there is no account service here, so signing in
// succeeds at once.
package com.google.example.games.basegameutils;

import android.app.Activity;

import com.google.android.gms.games.GamesClient;

public abstract class BaseGameActivity extends Activity {
	private GamesClient gamesClient;
	/**
	 * Starts false, and no sign-in is tried when the screen starts, while the library's base
	 * activity attempts one in onStart.
	 */
	private boolean signedIn = false;

	/** The games client. */
	public GamesClient getGamesClient() {
		if (gamesClient == null)
			gamesClient = new GamesClient(this);
		return gamesClient;
	}

	/** Whether the player is signed in. */
	public boolean isSignedIn() {
		return signedIn;
	}

	/** Signs in, then tells the subclass through onSignInSucceeded(). */
	public void beginUserInitiatedSignIn() {
		signedIn = true;
		onSignInSucceeded();
	}

	/** Signs out. */
	public void signOut() {
		signedIn = false;
	}

	/** Sign-in failed. */
	public abstract void onSignInFailed();

	/** Sign-in succeeded. */
	public abstract void onSignInSucceeded();
}
