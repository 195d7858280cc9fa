/*
 * Wraps one MediaPlayer for a sound resource and applies the app-wide QuizzApp effect switch and
 * volume. A player is created only if effects were enabled at construction. Non-looping sounds
 * release themselves through SoundCompletionListener, and failures release through
 * SoundErrorListener.
 */
package com.draletec.footquizzrealmadrid;

import android.content.Context;
import android.media.MediaPlayer;

import com.draletec.footquizzrealmadrid.activities.QuizzApp;

public class SoundPlayer {
	private boolean playing = false;
	private MediaPlayer player;
	
	public SoundPlayer(Context context, int soundID) {
		if (QuizzApp.soundEffectEnabled) {
			player = MediaPlayer.create(context, soundID);
			player.setOnErrorListener(new SoundErrorListener(this));
		}
	}
	
	public void play() {
		// The switch is checked again here, so disabling effects after construction silences an
		// existing player.
		if (QuizzApp.soundEffectEnabled && player != null) {
			player.setVolume(QuizzApp.soundEffectVolume, QuizzApp.soundEffectVolume);
			player.start();	
			playing = true;
		}
	}

	public void setLooping(boolean looping) {
		if(player != null){
			player.setLooping(looping);	
			
			if(!looping)
				player.setOnCompletionListener(new SoundCompletionListener(this));
		}	
	}
	
	public void release(){
		if(player != null){
			player.release();
		}
	}

}
