// Stand-in for the games client: there is no games service here, so leaderboards keep their best
// scores in memory and achievements unlock at once.
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;

public class c {
	public static final int STATUS_OK = 0;

	private static final HashMap<String, Long> bestScores = new HashMap<String, Long>();
	private final Activity activity;

	public c(Activity activity) {
		this.activity = activity;
	}

	/** Submits a score to a leaderboard and answers the listener at once. */
	public void a(com.google.android.gms.games.b.a listener, String leaderboardId, long score) {
		Long best = bestScores.get(leaderboardId);
		boolean newBest = best == null || score > best;
		if (newBest)
			bestScores.put(leaderboardId, score);
		listener.a(STATUS_OK, new com.google.android.gms.games.b.b(leaderboardId,
				new com.google.android.gms.games.b.c(score, newBest)));
	}

	/** Unlocks an achievement at once: tells the activity, when it listens for achievement updates. */
	public void b(String achievementId) {
		if (activity instanceof com.google.android.gms.games.a.a)
			((com.google.android.gms.games.a.a) activity).a(STATUS_OK, achievementId);
	}

	/** The intent that opens a leaderboard. */
	public Intent a(String leaderboardId) {
		return new Intent("com.google.android.gms.games.SHOW_LEADERBOARD").putExtra("leaderboardId", leaderboardId);
	}

	/** The intent that opens the achievements. */
	public Intent d() {
		return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
	}
}
