// Stand-in for the games library's listener of achievement updates.
package com.google.android.gms.games.a;

public interface a {
	void a(int statusCode, String achievementId);
}
