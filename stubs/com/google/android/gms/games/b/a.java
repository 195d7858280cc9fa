// Stand-in for the games library's listener of submitted scores.
package com.google.android.gms.games.b;

public interface a {
	void a(int statusCode, b result);
}
