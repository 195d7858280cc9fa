// Stand-in for the games library's result of a submitted score.
package com.google.android.gms.games.b;

public class b {
	private final String leaderboardId;
	private final c allTime;

	public b(String leaderboardId, c allTime) {
		this.leaderboardId = leaderboardId;
		this.allTime = allTime;
	}

	/** The leaderboard the score went to. */
	public String a() {
		return leaderboardId;
	}

	/** The result over a time span; only all time (2) is kept here. */
	public c a(int timeSpan) {
		return timeSpan == 2 ? allTime : null;
	}
}
