/*
 * Plays level 1 on the quiz screen with time moved by hand: a full game through to the result
 * intent, the score step falling with ticks, and time-outs counting as wrong answers.
 */
package com.draletec.footquizzrealmadrid.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.draletec.footquizzrealmadrid.Bonus;
import com.draletec.footquizzrealmadrid.Level;
import com.draletec.footquizzrealmadrid.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class QuizzTest extends AppTest {

	/**
	 * One tick is 1250 ms, a twelfth of the 15 s.
	 */
	static final int TICK = 15000 / 12; // level 1 gives 15 s a question

	static DataSource sound(int id) {
		// Builds the resource data source a player gets for a sound id, so it can be compared with
		// what was actually played.
		return DataSource.toDataSource("android.resource://" + app().getPackageName() + "/" + id);
	}

	@Test
	public void levelPlaysToTheResultScreen() {
		List<ShadowMediaPlayer> sounds = new ArrayList<>();
		// Records every media player created; each answer makes one.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
		QuizzActivity quizz = playLevelOne();
		boolean textQuestion = false, imageQuestion = false;

		for (int i = 0; i < 10; i++) {
			boolean image = quizz.question.getType() == 2;
			imageQuestion |= image;
			textQuestion |= !image;
			assertEquals(image ? View.GONE : View.VISIBLE, quizz.findViewById(R.id.btnChoice3).getVisibility());
			assertEquals(image ? View.VISIBLE : View.GONE, quizz.findViewById(R.id.imgChoice4).getVisibility());
			// wrong at the fourth: a run of three, then a run of six
			answer(quizz, i != 3);
			if (i == 2) {
				assertTrue(quizz.comboDialog.isShowing());
				assertEquals("Combo x3!", text(quizz.comboDialog.getWindow().getDecorView(), R.id.titleLabel));
				idle(1500);
				assertFalse(quizz.comboDialog.isShowing());
			}
		}
		assertTrue(textQuestion && imageQuestion);
		// Counting from the end, the last player belongs to the tenth answer and the seventh from
		// the end to the fourth answer, the wrong one.
		assertEquals(sound(R.raw.wrong_answer), sounds.get(sounds.size() - 7).getDataSource());
		assertEquals(sound(R.raw.right_answer), sounds.get(sounds.size() - 1).getDataSource());

		// idle(0) runs the posted result launch.
		idle(0);
		Intent result = shadowOf(quizz).getNextStartedActivity();
		assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
		// Nine right answers at the full 10 points, over 10 questions, give 90.
		assertEquals(90, result.getIntExtra("currRes", -1));
		assertEquals(1, ((Level) result.getParcelableExtra("level")).getNumber());
		Bonus bonus = result.getParcelableExtra("comboBonus");
		// Two runs of three: the first three answers, then the start of the run of six. That run
		// also passes five but never reaches seven.
		assertEquals(2, bonus.getC3Num());
		assertTrue(bonus.getCombo3() && bonus.getCombo5() && !bonus.getCombo7());
		assertTrue(quizz.isFinishing());
	}

	@Test
	public void scoreStepFallsAsTheWheelFills() {
		QuizzActivity quizz = playLevelOne();
		idle(3 * TICK);
		assertEquals(3, quizz.questionStep);
		// Three ticks have lowered the step from 10 to 8, and the next right answer earns exactly
		// that.
		assertEquals(8, quizz.scoreStep);
		answer(quizz, true);
		assertEquals(8, quizz.score);

		// the next question starts afresh
		assertEquals(0, quizz.questionStep);
		idle(9 * TICK);
		// Nine ticks into the fresh question the step is 5, so the score becomes 8 + 5.
		assertEquals(5, quizz.scoreStep);
		answer(quizz, true);
		assertEquals(13, quizz.score);
	}

	@Test
	public void timeOutCountsAsWrongAndMovesOn() {
		QuizzActivity quizz = playLevelOne();
		answer(quizz, true);
		answer(quizz, true);
		// Thirteen ticks outlast the third question, so questionIndex moves to 4 without any
		// click.
		idle(13 * TICK);
		assertEquals(4, quizz.questionIndex);
		answer(quizz, true);
		answer(quizz, true);
		// the time-out ended the run, so four right answers made no combo
		assertFalse(quizz.bonus.getCombo3());

		// the last questions run out of time too, and the level ends
		idle(6 * 13 * TICK);
		Intent result = shadowOf(quizz).getNextStartedActivity();
		// After the six remaining questions time out, four right answers out of ten give 40.
		assertEquals(40, result.getIntExtra("currRes", -1));
	}
}
