/*
 * Level selection screen: reads all levels and the total score from LevelDao, shows the levels in
 * a grid through LevelAdapter and shows the score in points. Tapping an unlocked level starts
 * QuizzActivity with that Level as an extra. Tapping a locked one opens a dialog comparing the
 * stars required with the stars collected. navigatingAway is set before each in-app switch; onStop
 * and onDestroy stop the music only when it is false, and onRestart clears it and syncs the music
 * again.
 */
package com.draletec.footquizzrealmadrid.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.draletec.footquizzrealmadrid.Level;
import com.draletec.footquizzrealmadrid.LevelAdapter;
import com.draletec.footquizzrealmadrid.MusicController;
import com.draletec.footquizzrealmadrid.R;
import com.draletec.footquizzrealmadrid.SoundPlayer;
import com.draletec.footquizzrealmadrid.database.LevelDao;

public class LevelActivity extends BaseActivity
implements View.OnClickListener, AdapterView.OnItemClickListener {

	Level levels[];
	GridView levelGrid;
	LevelAdapter adapter;
	ImageView homeCorner;
	LevelDao levelStore;

	static Typeface font;
	TextView scoreView,headerLabel;
	Dialog lockedDialog;
	TextView dialogText;
	Button okButton;

	boolean resumed = false;
	/**
	 * Same role as the home screen's internalNavigation: true means the music should carry on into
	 * the next screen.
	 */
	boolean navigatingAway = false;

	private SoundPlayer sfxPlayer;

	private void playClickSound() {
		sfxPlayer = new SoundPlayer(this, R.raw.click_sfx);
		if (sfxPlayer != null) {
			sfxPlayer.setLooping(false); // Set looping
			sfxPlayer.play(); // Start playing
		}
	}

	private void showLockedDialog(Level level) {
		if (lockedDialog == null)
			lockedDialog = new Dialog(this,R.style.CustomDialogTheme);
		lockedDialog.setContentView(R.layout.custom_dialog);
		lockedDialog.getWindow().setFlags(
				LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);

		lockedDialog.show();
		// The button uses this activity's onClick, whose okBtn branch dismisses the dialog.
		okButton = (Button) lockedDialog.findViewById(R.id.okBtn);
		okButton.setOnClickListener(this);
		TextView tView = (TextView) lockedDialog.findViewById(R.id.titleLabel);
		tView.setTypeface(font);
		tView.setText("This level is locked");

		dialogText = (TextView) lockedDialog.findViewById(R.id.dialogTxt);
		// A level needing 30 stars, when the levels hold 12 in total, reads "Collect a total sum
		// of 30 stars (You have 12 stars)".
		dialogText.setText("To unlock this level you need to:\n\n 1) Unlock all previous levels\n 2) Collect a total sum of "
				+ level.getRequired()
				+ " stars (You have "
				+ Level.totalStars(levels)
				+ " stars)");

		dialogText.setTypeface(font);
	}

	public void onBackPressed() {
		super.onBackPressed();
		// onStop runs after this returns, so setting the flag after super still keeps the music
		// playing into the previous screen.
		navigatingAway = true;
	}

	public void onClick(View v) {
		if (v.getId() == R.id.cornerHome) {
			playClickSound();
			navigatingAway = true;
			startActivity(new Intent(this, HomeActivity.class));
			// HomeActivity is started and this screen finished, rather than returning through
			// back.
			finish();

		} else if (v.getId() == R.id.okBtn) {
			playClickSound();
			lockedDialog.dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.level_activity);
		AdView mAdView = (AdView) findViewById(R.id.adView);
		mAdView.loadAd(new AdRequest.Builder().build());
		mAdView.setAdListener(new LevelAdListener(this,mAdView));

		font = Typeface.createFromAsset(getAssets(), "fonts/hobo_std.otf");
		headerLabel = (TextView) findViewById(R.id.levelsHeader);
		scoreView = (TextView) findViewById(R.id.highScoreView);
		scoreView.setTypeface(font);
		headerLabel.setTypeface(font);
		headerLabel.setText("Real Madrid Quizz");
		
		
		QuizzApp.loadPreferences(this);

		if (levelStore == null)
			levelStore = new LevelDao(getApplicationContext());
		// showLockedDialog also reads this array later for the star total.
		levels = levelStore.getAllLevels();

		// A total of 450 is shown as "450 points".
		scoreView.setText(levelStore.getTotalScore() + " points");

		if (adapter == null)
			adapter = new LevelAdapter(this, levels);

		homeCorner = (ImageView) findViewById(R.id.cornerHome);
		homeCorner.setOnClickListener(this);
		levelGrid = (GridView) findViewById(R.id.gridView1);
		levelGrid.setAdapter(adapter);

		levelGrid.setOnItemClickListener(this);

		// Lets start the music
		MusicController.syncMusic(this);
	}

	protected void onDestroy() {
		super.onDestroy();
		// Closed here, so the DAO must not be used once the activity is destroyed.
		levelStore.close();
		if (!navigatingAway)
			MusicController.stopMusic(this);
	}

	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		Level itemValue = (Level) parent.getItemAtPosition(pos);

		playClickSound();

		// A lock status of 0 means playable; any other value opens the locked dialog.
		if (itemValue.getLockStat() == 0) {

			Intent startQuizz = new Intent(getApplicationContext(),
					QuizzActivity.class);
			// Sent under the key "level" so the quiz screen receives the chosen Level.
			startQuizz.putExtra("level", itemValue);
			navigatingAway = true;
			startActivity(startQuizz);
		} else {
			showLockedDialog(itemValue);
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		navigatingAway = true;

		return super.onOptionsItemSelected(item);
	}

	public void onRestart() {
		super.onRestart();
		QuizzApp.loadPreferences(this);
	
		navigatingAway = false;
		
		MusicController.syncMusic(this);
		Log.i("Restar", "now");
	}

	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	public void onStop() {
		super.onStop();

		Log.i("LevelAct gngtootheract", String.valueOf(navigatingAway));
		if (!navigatingAway) {
			Log.i("Stop", "now");
			MusicController.stopMusic(this);
		}

		EasyTracker.getInstance(this).activityStop(this);

	}

}
