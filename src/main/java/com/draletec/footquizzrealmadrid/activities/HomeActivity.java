/*
 * Home screen: loads preferences, sets a font from assets, starts background music through
 * MusicController.syncMusic and sends taps on start, settings and the corner view to
 * LevelActivity, PrefsActivity and InfoActivity. Each of those taps sets internalNavigation before
 * starting the next screen. onStop reads that flag to decide whether to stop the music, and
 * onRestart clears it and syncs the music again. Back and onDestroy always stop the music.
 */
package com.draletec.footquizzrealmadrid.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.draletec.footquizzrealmadrid.MusicController;
import com.draletec.footquizzrealmadrid.R;
import com.draletec.footquizzrealmadrid.SoundPlayer;

public class HomeActivity extends BaseActivity implements View.OnClickListener {

	Button startButton, settingsButton;
	TextView cornerView;

	/**
	 * Static, so every instance shares it and each onCreate replaces it; initViews reads it, so it
	 * must be set first.
	 */
	static Typeface font;

	boolean navigatingAway = false;
	Intent levelIntent;

	/**
	 * True while a switch to one of this app's own screens is under way, which keeps onStop from
	 * stopping the music.
	 */
	boolean internalNavigation = false;
	int launchCount = 0;

	Dialog dialog;

	private void initViews() {
		startButton = (Button) findViewById(R.id.startBtnImg);
		settingsButton = (Button) findViewById(R.id.settingsBtnImg);
		cornerView = (TextView) findViewById(R.id.corner);
		((TextView) findViewById(R.id.ribbonHome)).setTypeface(font);
		// Needs setContentView and the font to be set before this runs, or these lookups and
		// typeface calls act on null.
		startButton.setTypeface(font);
		settingsButton.setTypeface(font);
	}

	private void setListeners() {
		startButton.setOnClickListener(this);
		settingsButton.setOnClickListener(this);
		cornerView.setOnClickListener(this);

	}

	private SoundPlayer sfxPlayer;

	private void playClickSound() {
		// A new player is built for every click, so each tap plays the sound from its start.
		sfxPlayer = new SoundPlayer(this, R.raw.click_sfx);
		if (sfxPlayer != null) {
			sfxPlayer.setLooping(false); // Set looping
			sfxPlayer.play(); // Start playing
		}
	}

	public void onBackPressed() {
		super.onBackPressed();
		MusicController.stopMusic(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.startBtnImg:
			playClickSound();
			// Built once and reused on later taps.
			if (levelIntent == null)
				levelIntent = new Intent(getApplicationContext(), LevelActivity.class);
			internalNavigation = true;
			startActivity(levelIntent);
			break;
		case R.id.settingsBtnImg:
			playClickSound();
			internalNavigation = true;
			startActivity(new Intent(this, PrefsActivity.class));
			break;
		case R.id.okBtn:
			playClickSound();
			dialog.dismiss();
			break;
		case R.id.corner:
			playClickSound();
			internalNavigation = true;
			startActivity(new Intent(getApplicationContext(), InfoActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		AdView mAdView = (AdView) findViewById(R.id.adView);
		mAdView.loadAd(new AdRequest.Builder().build());
		mAdView.setAdListener(new HomeAdListener(this,mAdView));

		font = Typeface.createFromAsset(getAssets(), "fonts/hobo_std.otf");		

		QuizzApp.loadPreferences(this);
		initViews();
		// Must follow initViews, which fills the fields these listeners are attached to.
		setListeners();

		// Lets start the music!!!
		MusicController.syncMusic(this);

		// Memory diagnosis
		Log.i("onCreate Home", "max mem = " + String.valueOf(Runtime.getRuntime().maxMemory()/1024));
		// Values are in KiB: a maxMemory of 268435456 bytes logs as 262144.
		Log.i("onCreate Home", "free mem = " + String.valueOf(Runtime.getRuntime().freeMemory()/1024));
		Log.i("onCreate Home", "total mem = " + String.valueOf(Runtime.getRuntime().totalMemory()/1024));
		Log.i("onCreate Home", "total-free mem = " + String.valueOf((Runtime.getRuntime().totalMemory()-Runtime.getRuntime().freeMemory())/1024));
	}

	protected void onDestroy() {
		super.onDestroy();
		MusicController.stopMusic(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Menu actions count as in-app navigation, so the next onStop leaves the music playing.
		internalNavigation = true;
		return super.onOptionsItemSelected(item);
	}

	public void onRestart() {
		super.onRestart();
		QuizzApp.loadPreferences(this);
		// Cleared on return, so a later stop caused by leaving the app, such as the home key,
		// stops the music.
		internalNavigation = false;
		
		MusicController.syncMusic(this);
		Log.i("Home Restart", "now");
	}

	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	public void onStop() {
		super.onStop();
		// After a tap on start the flag is true and the music carries into LevelActivity; when the
		// user leaves the app it is false and the music stops.
		if (!internalNavigation){
			Log.i(" HOME Stop", "now");
			MusicController.stopMusic(this);
		}

		EasyTracker.getInstance(this).activityStop(this);

	}
}
