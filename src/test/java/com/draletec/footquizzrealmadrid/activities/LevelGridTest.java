/*
 * Tests the level grid built from the seeded database: three levels with only the first unlocked;
 * saved progress turning into points, stars and unlocks; and a locked level showing a dialog
 * instead of opening.
 */
package com.draletec.footquizzrealmadrid.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.draletec.footquizzrealmadrid.Level;
import com.draletec.footquizzrealmadrid.R;
import com.draletec.footquizzrealmadrid.database.LevelDao;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class LevelGridTest extends AppTest {

	static View item(LevelActivity grid, int position) {
		// Asks the adapter for a new view with none to recycle, so it shows the current data.
		return grid.levelGrid.getAdapter().getView(position, null, grid.levelGrid);
	}

	static int drawable(View item, int id) {
		// The shadow drawable tells which resource id created it, so icons can be compared by id.
		return shadowOf(((ImageView) item.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void startOpensTheLevelsOfTheSeededDatabase() {
		LevelActivity grid = next(click(launch().get(), R.id.startBtnImg));

		assertEquals("0 points", text(grid, R.id.highScoreView));
		// This screen hides its banner with GONE, where the home screen uses INVISIBLE.
		assertEquals(View.GONE, grid.findViewById(R.id.adView).getVisibility());
		assertEquals(3, grid.levelGrid.getAdapter().getCount());
		View first = item(grid, 0);
		assertEquals("Level 1", text(first, R.id.levelTxt));
		assertEquals(R.drawable.unlocked_icon, drawable(first, R.id.lockStat));
		assertEquals(R.drawable.level1, drawable(first, R.id.lvlImg));
		assertEquals(R.drawable.locked_icon, drawable(item(grid, 1), R.id.lockStat));
	}

	@Test
	public void savedProgressShowsStarsPointsAndUnlocks() {
		Level first = new LevelDao(app()).getLevel(1);
		// The progress is saved before the grid opens, so the grid reads it: 60 points become the
		// three stars the rating bar shows.
		first.setProgress(60);
		Level.saveLevelProgress(app(), first);

		LevelActivity grid = next(click(launch().get(), R.id.startBtnImg));
		assertEquals("60 points", text(grid, R.id.highScoreView));
		assertEquals(3f, ((RatingBar) item(grid, 0).findViewById(R.id.ratingBar1)).getRating(), 0f);
		// 3 stars open level 2, level 3 needs 6
		assertEquals(R.drawable.unlocked_icon, drawable(item(grid, 1), R.id.lockStat));
		assertEquals(R.drawable.locked_icon, drawable(item(grid, 2), R.id.lockStat));
	}

	@Test
	public void lockedLevelShowsTheStarsItNeeds() {
		LevelActivity grid = next(click(launch().get(), R.id.startBtnImg));
		grid.levelGrid.performItemClick(null, 1, 0);

		// Position 1 is locked, so no activity starts.
		assertNull(shadowOf(grid).getNextStartedActivity());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("This level is locked", text(dialog.getWindow().getDecorView(), R.id.titleLabel));
		// The message ends with the total stars needed and the stars the player has, here 3 and 0.
		assertTrue(text(dialog.getWindow().getDecorView(), R.id.dialogTxt)
				.endsWith("Collect a total sum of 3 stars (You have 0 stars)"));
		dialog.findViewById(R.id.okBtn).performClick();
		assertFalse(dialog.isShowing());

		click(grid, R.id.cornerHome);
		assertEquals(HomeActivity.class.getName(),
				shadowOf(grid).getNextStartedActivity().getComponent().getClassName());
		// The home corner opens the home screen and finishes the grid.
		assertTrue(grid.isFinishing());
	}
}
