/*
 * Opens the result screen directly, with the extras the quiz sends, and waits for its bar
 * animation. The tests then check the saving of the best result, combo bonuses, the next-level
 * button, sharing, and the sign-in flows for the leaderboard and achievements. Saved progress is
 * read back through LevelDao.
 */
package com.draletec.footquizzrealmadrid.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.SeekBar;

import com.draletec.footquizzrealmadrid.Bonus;
import com.draletec.footquizzrealmadrid.Level;
import com.draletec.footquizzrealmadrid.R;
import com.draletec.footquizzrealmadrid.database.LevelDao;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ResultTest extends AppTest {

	/** Opens the result screen as the quiz does, then waits for the bar's animation. */
	static ResultActivity result(int levelNumber, int score, Bonus bonus) throws InterruptedException {
		// The extras use the same keys the quiz sends: "level", "currRes" and "comboBonus".
		Intent intent = new Intent(app(), ResultActivity.class)
				.putExtra("level", new LevelDao(app()).getLevel(levelNumber))
				.putExtra("currRes", score).putExtra("comboBonus", bonus);
		ResultActivity result = open(intent);
		// The bar animation runs on three AsyncTasks. idle(100) advances the main looper so their
		// posted updates are delivered, and the sleep gives their background threads real time;
		// the wait ends once none of them is RUNNING.
		while (running(result.progressTask) || running(result.doubleSmoothTask) || running(result.tripleSmoothTask)) {
			idle(100);
			Thread.sleep(20);
		}
		// Delivers whatever the finished tasks posted last.
		idle(0);
		return result;
	}

	static boolean running(AsyncTask task) {
		// Only RUNNING counts; a task that is PENDING or FINISHED reads as not running.
		return task.getStatus() == AsyncTask.Status.RUNNING;
	}

	/** Presses a button of the latest warning. */
	static void press(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Runs whatever the click posted.
		idle(0);
	}

	static int savedProgress(int levelNumber) {
		return new LevelDao(app()).getLevel(levelNumber).getProgress();
	}

	static Bonus combo3(int runs) {
		// A bonus with only combo3 set, plus the given number of runs of three.
		Bonus bonus = new Bonus();
		bonus.setCombo3(true);
		bonus.setC3Num(runs);
		return bonus;
	}

	@Test
	public void resultWithoutComboSavesAndOpensTheNextLevel() throws Exception {
		ResultActivity result = result(1, 60, new Bonus());

		assertEquals("Result\nLevel 1", text(result, R.id.resRibbon));
		assertEquals("60 points", text(result, R.id.highScoreView));
		// Without a combo, the bar and the saved progress both take the score unchanged.
		assertEquals(60, result.seekBar.getProgress());
		assertEquals(60, savedProgress(1));
		assertEquals(View.INVISIBLE, result.findViewById(R.id.adView).getVisibility());
		// 3 stars unlock level 2
		assertEquals("Next Level", text(result, R.id.btnNextLevel));
		// The next level opens on the quiz screen, carrying level 2.
		click(result, R.id.btnNextLevel);
		Intent next = shadowOf(result).getNextStartedActivity();
		assertEquals(QuizzActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(2, ((Level) next.getParcelableExtra("level")).getNumber());
	}

	@Test
	public void oneComboAddsItsBonusAndReplaysALockedNextLevel() throws Exception {
		ResultActivity result = result(1, 40, combo3(1));

		assertEquals("Combo bonus! Your result goes up to 58%", ShadowToast.getTextOfLatestToast());
		// One run of three raises 40 to 58, which is 40 plus 30% of the 60 left; the bar's
		// secondary progress marks it.
		assertEquals(58, result.seekBar.getSecondaryProgress());
		// the combo mark is centred where the secondary progress ends
		float[] mark = new float[2];
		// A canvas that records only drawBitmap captures where the seek bar draws its mark: the
		// left edge and the width.
		result.seekBar.draw(new Canvas() {
			@Override
			public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
				mark[0] = left;
				mark[1] = bitmap.getWidth();
			}
		});
		SeekBar bar = result.seekBar;
		float track = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
		// The mark's centre, left plus half its width, must sit at the 58% point of the track
		// between the paddings, within 1 pixel.
		assertEquals(bar.getPaddingLeft() + track * 58 / 100, mark[0] + mark[1] / 2, 1);
		assertEquals("58 points", text(result, R.id.highScoreView));
		assertEquals(58, savedProgress(1));
		// 58 points give too few stars for level 2, so the button replays level 1.
		assertEquals("Replay Level", text(result, R.id.btnNextLevel));
		click(result, R.id.btnNextLevel);
		assertEquals(1, ((Level) shadowOf(result).getNextStartedActivity().getParcelableExtra("level")).getNumber());
	}

	@Test
	public void twoCombosAddBothBonuses() throws Exception {
		ResultActivity result = result(1, 40, combo3(2));

		// targets 58 and 70
		assertEquals(70, result.seekBar.getSecondaryProgress());
		// 88 is 40 + 18 + 30, the rises of both targets over 40, while the bar shows the last
		// target, 70.
		assertEquals("88 points", text(result, R.id.highScoreView));
		assertEquals(88, savedProgress(1));
	}

	@Test
	public void worseResultKeepsTheBestScore() throws Exception {
		// A first result of 80 is saved before the lower 50.
		result(1, 80, new Bonus());
		ResultActivity result = result(1, 50, new Bonus());

		assertEquals("80 points", text(result, R.id.highScoreView));
		assertEquals(80, savedProgress(1));
	}

	@Test
	public void lastLevelHasNoNextLevel() throws Exception {
		// Level 3 is the last of three, so the button is gone.
		assertEquals(View.GONE, result(3, 50, new Bonus()).findViewById(R.id.btnNextLevel).getVisibility());
	}

	@Test
	public void shareSendsTheScoreAndThePicture() throws Exception {
		ResultActivity result = click(result(1, 60, new Bonus()), R.id.btnShare);

		// The share goes through a chooser that wraps an ACTION_SEND carrying the text and a PNG
		// stream.
		Intent chooser = shadowOf(result).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("image/png", share.getType());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("I got a new high score in level 1"));
		assertTrue(new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);

		// no picture can be written: the text is shared alone
		File cache = result.getExternalCacheDir();
		for (File old : cache.listFiles())
			old.delete();
		// Replacing the external cache folder with a plain file of the same name leaves nowhere to
		// write the picture.
		assertTrue(cache.delete() && cache.createNewFile());
		click(result, R.id.btnShare);
		share = shadowOf(result).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("I got a new high score in level 1"));
		assertNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void submitAsksToSignInThenSubmitsAndOpensTheLeaderboard() throws Exception {
		ResultActivity result = click(result(1, 60, new Bonus()), R.id.btnSubmit);
		AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(warning).getMessage().toString().endsWith("to submit your score"));
		// Declining the warning closes it and starts nothing.
		press(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(warning.isShowing());
		assertNull(shadowOf(result).getNextStartedActivity());

		click(result, R.id.btnSubmit);
		// Accepting signs in, submits the score and opens the level's leaderboard as an activity
		// for a result.
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("New High score in Level 1 leaderboard", ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowToast.showedToast("Score Submitted for Level 1 !"));
		Intent leaderboard = shadowOf(result).getNextStartedActivityForResult().intent;
		assertEquals(app().getString(R.string.leaderboard_level_1), leaderboard.getStringExtra("leaderboardId"));

		// signed in now: no warning
		ShadowToast.reset();
		click(result, R.id.btnSubmit);
		// Only this click's toast can match, since the recorded toasts were reset just before it.
		assertTrue(ShadowToast.showedToast("Score Submitted for Level 1 !"));
	}

	@Test
	public void achievementsUnlockTheUnlockedLevels() throws Exception {
		ResultActivity result = click(result(1, 60, new Bonus()), R.id.btnAchievements);
		AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(warning).getMessage().toString().endsWith("to view your achievements"));
		press(DialogInterface.BUTTON_POSITIVE);

		assertEquals("Sign in suceess, loading achievements ....", ShadowToast.getTextOfLatestToast());
		// level 2 is unlocked: one achievement, then the achievements screen
		assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS",
				shadowOf(result).getNextStartedActivityForResult().intent.getAction());
		// A second call finds nothing, so exactly one activity was started for a result.
		assertNull(shadowOf(result).getNextStartedActivityForResult());
	}

	@Test
	public void homeCornerGoesBackToTheGrid() throws Exception {
		ResultActivity result = click(result(1, 60, new Bonus()), R.id.cornerHomeRes);
		assertEquals(LevelActivity.class.getName(),
				shadowOf(result).getNextStartedActivity().getComponent().getClassName());
		// The home corner opens the grid and finishes the result screen.
		assertTrue(result.isFinishing());
	}
}
