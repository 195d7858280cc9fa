// Stand-in for the games library's result of a submitted score.
package com.google.android.gms.games.leaderboard;

public class SubmitScoreResult {
	private final String leaderboardId;
	private final Result allTime;

	public SubmitScoreResult(String leaderboardId, Result allTime) {
		this.leaderboardId = leaderboardId;
		this.allTime = allTime;
	}

	/** The leaderboard the score went to. */
	public String getLeaderboardId() {
		return leaderboardId;
	}

	/** The result over a time span; only all time (2) is kept here. */
	public Result getScoreResult(int timeSpan) {
		// Daily (0) and weekly (1) give null here, while the library gives a result for each span.
		return timeSpan == 2 ? allTime : null;
	}

	/** The score result over one time span. */
	public static class Result {
		/** The score submitted. */
		public final long rawScore;
		/** Whether it is a new best. */
		public final boolean newBest;

		public Result(long rawScore, boolean newBest) {
			this.rawScore = rawScore;
			this.newBest = newBest;
		}
	}
}
