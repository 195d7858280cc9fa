package com.draletec.footquizzrealmadrid.activities;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.draletec.footquizzrealmadrid.R;

/**
 * Background music service. Position, play state, enable flag and volume are static, so they
 * outlive each service instance.
 */
public class MusicService extends Service implements
		MediaPlayer.OnErrorListener {

	private final IBinder binder = new MusicBinder(this);
	MediaPlayer player;
	/**
	 * Written in onDestroy and used to resume from the same point on the next start.
	 */
	private static int savedPosition = 0; // Position of our music
	public static boolean isPlaying = false; // Whether or not Music is
	// currently playing
	private static boolean musicEnabled = true;
	/**
	 * Default level on a 0 to 1 scale; a "set_music_vol" extra replaces it.
	 */
	private static float volume = 0.18f; 

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		player = MediaPlayer.create(this, R.raw.hala_madrid); // Create a
																// MediaPlayer
		// and set it to our music file.
        int duration = player.getDuration();
		Log.d("Mediaplayer created", "mp duration = "+duration);
		player.setOnErrorListener(this); // Register ourselves to listen for
											// errors.

		if (player != null) // If our music is not equal to null (i.e it found
							// the file)
		{
			player.setLooping(true); // Set our music to loop
			player.setVolume(volume, volume); // Set the volume

		}
		// This replaces the listener registered above. On error the player is released, the field
		// cleared and playback marked as stopped.
		player.setOnErrorListener(new MediaPlayer.OnErrorListener() {

			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				if (player != null) {
					isPlaying = false;
					try {
						mp.stop();
						mp.release();
					} finally {
						player = null;
					}
				}
				return false;
			}
		});

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (player != null) {
			isPlaying = false;
			int length = player.getCurrentPosition();
			savedPosition = length;

			Log.i("onDEstroy service", "length saved = " + length);

			try {
				player.stop();
				player.release();
			} finally {
				player = null;
			}
		}

		Log.i("onDEstroy service", "now");
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {

		Toast.makeText(this, "music player failed", Toast.LENGTH_SHORT).show();
		if (player != null) {
			isPlaying = false;
			try {
				player.stop();
				player.release();
			} finally {
				player = null;
			}
		}
		return false;
	}

	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.i("onStartCommand", "length saved = "
				+ savedPosition + " isplaying " + isPlaying);

		// A sticky restart delivers a null intent
		Bundle extras = intent != null ? intent.getExtras() : null;

		if (extras != null) {
			if (extras.containsKey("set_enable_music")) {
				musicEnabled = extras
						.getBoolean("set_enable_music");
			}
			if (extras.containsKey("set_music_vol")) {
				volume = extras.getFloat("set_music_vol");
			}
		}

		// Playback starts from the saved position only when idle, enabled and the player was not
		// lost to an error. Volume is set on every call, so a volume-only change takes effect
		// while playing.
		if (!isPlaying && musicEnabled && player != null) {
			player.setVolume(volume, volume);
			player.seekTo(savedPosition);
			player.start();
			isPlaying = true;

		}

		if (isPlaying) {
			player.setVolume(volume, volume);
		}
		// Disabling while playing stops the whole service; onDestroy then saves the position for
		// the next start.
		if (!musicEnabled && isPlaying) {
			isPlaying = false;
			stopSelf();

		}

		// After a sticky restart the intent arrives as null, which is handled above.
		return START_STICKY; // Set to sticky

	}

}
