/*
 * Frees the owning SoundPlayer's MediaPlayer as soon as playback finishes. SoundPlayer attaches it
 * only when looping is switched off.
 */
package com.draletec.footquizzrealmadrid;

import android.media.MediaPlayer;

class SoundCompletionListener implements MediaPlayer.OnCompletionListener {
	final SoundPlayer soundPlayer;

	SoundCompletionListener(SoundPlayer soundPlayer) {
		this.soundPlayer = soundPlayer;
	}
	@Override
	public void onCompletion(MediaPlayer mp) {
		soundPlayer.release();
	}
}
