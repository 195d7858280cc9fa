/*
 * Holds the audio settings in static fields that the rest of the process reads directly. Their
 * starting values match the preference defaults, so those values hold until loadPreferences is
 * first called.
 */
package com.draletec.footquizzrealmadrid.activities;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The application. Keeps the music and sound effect settings in static fields, read from the
 * default shared preferences by loadPreferences. Volumes are stored as percentages and kept on a
 * 0 to 1 scale.
 */
public class QuizzApp extends Application {

	public static boolean musicEnabled = true;
	public static float musicVolume = 0.8f;
	public static boolean soundEffectEnabled = true;
	public static float soundEffectVolume = 0.8f;

	public static void loadPreferences(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		musicEnabled = prefs.getBoolean("back_music_enable", true);
		// The float cast comes before the division to keep the fraction: a stored 25 gives 0.25,
		// where integer division would give 0.
		musicVolume = (float) prefs.getInt("back_music_vol", 80) / 100;
		soundEffectEnabled = prefs.getBoolean("sfx_enable", true);
		soundEffectVolume = (float) prefs.getInt("sfx_vol", 80) / 100;
	}
}
