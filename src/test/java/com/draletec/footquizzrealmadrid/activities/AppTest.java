/*
 * Shared helpers for the screen tests. Each test starts from the launcher and moves from screen to
 * screen by taking the intent the last screen started and building that activity itself, because
 * Robolectric records started activities without opening them. Time moves only when idle advances
 * the main looper, so delayed work such as the quiz timer runs when a test asks for it.
 */
package com.draletec.footquizzrealmadrid.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.draletec.footquizzrealmadrid.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Drives the app as a user would under Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	static final int[] TEXT_CHOICES = { R.id.btnChoice1, R.id.btnChoice2, R.id.btnChoice3 };
	static final int[] IMAGE_CHOICES = { R.id.imgChoice1, R.id.imgChoice2, R.id.imgChoice3, R.id.imgChoice4 };

	@Before
	public void hostSetUp() {
		// host set-up: Robolectric plays media it knows of
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		// The static flag is reset so one test's music does not carry into the next.
		MusicService.isPlaying = false;
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Starts the app from its manifest's launcher activity. */
	static ActivityController<HomeActivity> launch() {
		Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		// The launch must resolve to HomeActivity, because every flow here starts from that
		// screen.
		assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(HomeActivity.class, intent).setup();
	}

	/** Opens the screen that an activity started last, as the system would. */
	static <T extends Activity> T next(Activity from) {
		// getNextStartedActivity consumes the recorded intent, so each call takes the next one.
		return open(shadowOf(from).getNextStartedActivity());
	}

	@SuppressWarnings("unchecked")
	static <T extends Activity> T open(Intent intent) {
		try {
			Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Opens level 1 from the grid and waits for its first question. */
	static QuizzActivity playLevelOne() {
		LevelActivity grid = next(click(launch().get(), R.id.startBtnImg));
		grid.levelGrid.performItemClick(null, 0, 0);
		QuizzActivity quizz = next(grid);
		// Matches the 1.5 s wait that QuizzActivity posts in onCreate before its first question.
		idle(1500);
		return quizz;
	}

	/** Answers the question shown, right or wrong. */
	static void answer(QuizzActivity quizz, boolean right) {
		// A wrong answer picks position % 3 + 1, mapping 1 to 2, 2 to 3 and 3 to 1: always a
		// different choice within 1 to 3, so it is valid for both three and four buttons.
		int position = quizz.question.getAnswer();
		if (!right)
			position = position % 3 + 1;
		int[] choices = quizz.question.getType() == 1 ? TEXT_CHOICES : IMAGE_CHOICES;
		// Positions are 1-based, while the id arrays are indexed from 0.
		quizz.findViewById(choices[position - 1]).performClick();
	}

	static <T extends Activity> T click(T activity, int id) {
		activity.findViewById(id).performClick();
		return activity;
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}
}
