// Stand-in for the games client: there is no games service here, so leaderboards keep their best
// scores in memory and achievements unlock at once.
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.games.achievement.OnAchievementUpdatedListener;
import com.google.android.gms.games.leaderboard.OnScoreSubmittedListener;
import com.google.android.gms.games.leaderboard.SubmitScoreResult;

import java.util.HashMap;

public class GamesClient {
	public static final int STATUS_OK = 0;

	private static final HashMap<String, Long> bestScores = new HashMap<String, Long>();
	private final Activity activity;

	public GamesClient(Activity activity) {
		this.activity = activity;
	}

	/** Submits a score to a leaderboard and answers the listener at once. */
	public void submitScoreImmediate(OnScoreSubmittedListener listener, String leaderboardId, long score) {
		// No connection is checked here, while the library's client throws unless it is connected.
		Long best = bestScores.get(leaderboardId);
		boolean newBest = best == null || score > best;
		if (newBest)
			bestScores.put(leaderboardId, score);
		listener.onScoreSubmitted(STATUS_OK, new SubmitScoreResult(leaderboardId,
				new SubmitScoreResult.Result(score, newBest)));
	}

	/** Unlocks an achievement at once: tells the activity, when it listens for achievement updates. */
	public void unlockAchievement(String achievementId) {
		// The library's unlockAchievement takes no listener and calls none; only this stub tells
		// the activity about the unlock.
		if (activity instanceof OnAchievementUpdatedListener)
			((OnAchievementUpdatedListener) activity).onAchievementUpdated(STATUS_OK, achievementId);
	}

	/** The intent that opens a leaderboard. */
	public Intent getLeaderboardIntent(String leaderboardId) {
		return new Intent("com.google.android.gms.games.SHOW_LEADERBOARD").putExtra("leaderboardId", leaderboardId);
	}

	/** The intent that opens the achievements. */
	public Intent getAchievementsIntent() {
		return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
	}
}
