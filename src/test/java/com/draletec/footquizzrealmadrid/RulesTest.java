/*
 * Robolectric tests for rules that need no screen: bonus targets, level unlocking through saved
 * progress and stars, the choice shuffle, and reading the audio preferences.
 */
package com.draletec.footquizzrealmadrid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import com.draletec.footquizzrealmadrid.activities.QuizzApp;
import com.draletec.footquizzrealmadrid.database.LevelDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	/**
	 * Builds a Bonus with each combo flag, and the count of runs of three, set directly.
	 */
	static Bonus bonus(boolean combo3, boolean combo5, boolean combo7, boolean combo10, int c3Num) {
		Bonus bonus = new Bonus();
		bonus.setCombo3(combo3);
		bonus.setCombo5(combo5);
		bonus.setCombo7(combo7);
		bonus.setCombo10(combo10);
		bonus.setC3Num(c3Num);
		return bonus;
	}

	@Test
	public void bonusTargetsMoveAShareOfTheGapToAHundred() {
		// Each expected target from a base of 40 is 40 plus a share of the 60 left to 100: 30%
		// gives 58, 50% gives 70, 70% gives 82, and all of it gives 100.
		assertArrayEquals(new int[0], bonus(false, false, false, false, 0).calculateBonusTargets(40));
		assertArrayEquals(new int[] { 58 }, bonus(true, false, false, false, 1).calculateBonusTargets(40));
		assertArrayEquals(new int[] { 70 }, bonus(false, true, false, false, 0).calculateBonusTargets(40));
		assertArrayEquals(new int[] { 82 }, bonus(false, false, true, false, 0).calculateBonusTargets(40));
		assertArrayEquals(new int[] { 100 }, bonus(false, false, false, true, 0).calculateBonusTargets(40));
		// Two targets chain. After 58, the combo5 share applies to the 42 left, 58 + 21 = 79; a
		// second run of three gives 58 + 12.6, truncated to 70.
		assertArrayEquals(new int[] { 58, 79 }, bonus(true, true, false, false, 1).calculateBonusTargets(40));
		assertArrayEquals(new int[] { 58, 70 }, bonus(true, false, false, false, 2).calculateBonusTargets(40));
		// Three runs of three are expected to yield no targets at all.
		assertArrayEquals(new int[0], bonus(true, false, false, false, 3).calculateBonusTargets(40));
	}

	@Test
	public void savedProgressUnlocksLevelsInOrderWhileTheStarsAllow() {
		Context context = RuntimeEnvironment.getApplication();
		LevelDao levels = new LevelDao(context);
		Level first = levels.getLevel(1);
		// Level 1 at 100 alone gives five stars; adding 20 on level 2 reaches the six that level 3
		// needs.
		first.setProgress(100);
		Level.saveLevelProgress(context, first);
		// 5 stars: level 2 needs 3, level 3 needs 6
		assertTrue(levels.isLevelUnlocked(2));
		assertFalse(levels.isLevelUnlocked(3));

		Level second = levels.getLevel(2);
		second.setProgress(20);
		Level.saveLevelProgress(context, second);
		assertTrue(levels.isLevelUnlocked(3));
	}

	@Test
	public void shuffleKeepsEachAnswerOnItsChoice() {
		// Answers 2 and 4 point at "b" and "z"; twenty shuffles check that the answer index still
		// moves with its choice.
		Question text = new Question("q", "a", "b", "c", null, 2, 1, 1);
		Question image = new Question("q", "w", "x", "y", "z", 4, 2, 1);
		for (int i = 0; i < 20; i++) {
			Question.shuffle(new Question[] { text, image });
			assertEquals("b", text.getChoices()[text.getAnswer() - 1]);
			assertEquals("z", image.getChoices()[image.getAnswer() - 1]);
		}
	}

	@Test
	public void preferencesAreReadWithVolumesAsFractions() {
		Context context = RuntimeEnvironment.getApplication();
		// With nothing stored, both switches read true and both volumes come from the default of
		// 80.
		QuizzApp.loadPreferences(context);
		assertTrue(QuizzApp.musicEnabled && QuizzApp.soundEffectEnabled);
		assertEquals(0.8f, QuizzApp.musicVolume, 0.001f);

		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("back_music_enable", false)
				.putInt("back_music_vol", 25).putBoolean("sfx_enable", false).putInt("sfx_vol", 50).commit();
		QuizzApp.loadPreferences(context);
		assertFalse(QuizzApp.musicEnabled || QuizzApp.soundEffectEnabled);
		assertEquals(0.25f, QuizzApp.musicVolume, 0.001f);
		assertEquals(0.5f, QuizzApp.soundEffectVolume, 0.001f);
	}
}
