/*
 * Settings screen built on PreferenceActivity. It finds loadHeadersFromResource and hasHeaders by
 * reflection and builds headers from pref_headers when headers are in use; otherwise it adds two
 * preference XMLs as one flat list. While in front it listens for preference changes and passes
 * music on/off and volume changes to MusicService as startService extras. As in the other screens,
 * navigatingAway decides in onStop whether the music is stopped.
 */
package com.draletec.footquizzrealmadrid.activities;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.analytics.tracking.android.EasyTracker;
import com.draletec.footquizzrealmadrid.MusicController;
import com.draletec.footquizzrealmadrid.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class PrefsActivity extends PreferenceActivity
		implements SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * Both stay null if the lookup fails, and checkHasHeaders then returns false.
	 */
	protected Method loadHeadersMethod = null;
	protected Method hasHeadersMethod = null;

	boolean initialized = false;
	boolean navigatingAway = false;

	/**
	 * True only when both methods were found and hasHeaders itself returns true; any reflection
	 * failure gives false.
	 */
	public boolean checkHasHeaders() {
		if (hasHeadersMethod != null && loadHeadersMethod != null) {
			try {
				return (Boolean) hasHeadersMethod.invoke(this);
			} catch (IllegalArgumentException e) {
				// Just fall through.
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
		return false;
	}

	public void onBackPressed() {
		super.onBackPressed();
		navigatingAway = true;

	}

	public void onBuildHeaders(List<Header> target) {
		try {
			// A reflection failure is ignored, leaving target as it was.
			loadHeadersMethod.invoke(this, R.xml.pref_headers, target);
		} catch (IllegalArgumentException e) {
		} catch (IllegalAccessException e) {
		} catch (InvocationTargetException e) {
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Look up the header methods by reflection.
		try {
			// Done before super.onCreate, which can build headers through onBuildHeaders and so
			// needs this field.
			loadHeadersMethod = getClass().getMethod("loadHeadersFromResource",
					int.class, List.class);
			hasHeadersMethod = getClass().getMethod("hasHeaders");
		} catch (NoSuchMethodException e) {
		}

		super.onCreate(savedInstanceState);

		if (!checkHasHeaders()) {
			addPreferencesFromResource(R.xml.preferences_back);
			addPreferencesFromResource(R.xml.preferences_sfx);
		}

		Log.i("Music launch", "here");
		
		// Lets start the music
		MusicController.syncMusic(this);
	
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void onHeaderClick(Header header, int position) {

		super.onHeaderClick(header, position);
		// Opening a header's screen counts as in-app navigation, so onStop does not stop the
		// music.
		navigatingAway = true;

	}

	@Override
	protected void onPause() {
		super.onPause();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Paired with the registration in onResume, so changes are handled only while this screen
		// is in front.
		prefs.unregisterOnSharedPreferenceChangeListener(this);

	}
	
	public void onRestart() {
		super.onRestart();
		
		navigatingAway = false;
		MusicController.syncMusic(this);
		Log.i("Prefs Restar", "now");
	}

	@Override
	protected void onResume() {
		super.onResume();

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		prefs.registerOnSharedPreferenceChangeListener(this);
	
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPrefs,
			String key) {
		Log.i("pref changed", key);

		Intent i = new Intent(this,MusicService.class);
		if (key.equals("back_music_enable")) {
			// Defaults to false when the key is missing.
			boolean enabled = sharedPrefs.getBoolean("back_music_enable", false);
			Log.i("Pref changed", key + " = " + String.valueOf(enabled));
			i.putExtra("set_enable_music", enabled);
			startService(i);
		} else if (key.equals("back_music_vol")) {
			int vol = sharedPrefs.getInt("back_music_vol", 80);
			// Float division: 80 becomes 0.8f, the form MusicService passes to setVolume.
			float volF = (float) vol / 100;
			Log.i("Pref changed", key + " = " + String.valueOf(volF));
			i.putExtra("set_music_vol", volF);
			startService(i);
		}
	}


	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	public void onStop() {
		super.onStop();
		Log.i("PrefAct gngtootheract", String.valueOf(navigatingAway));

		// onRestart clears navigatingAway, so only a stop reached through header navigation or
		// back keeps the music playing.
		if (!navigatingAway) {
			Log.i("Prefd Stop", "now");
			MusicController.stopMusic(this);

		}

		
		EasyTracker.getInstance(this).activityStop(this);

	}

}
