/*
 * Frees the owning SoundPlayer's MediaPlayer when playback reports an error.
 */
package com.draletec.footquizzrealmadrid;

import android.media.MediaPlayer;

class SoundErrorListener implements MediaPlayer.OnErrorListener {
	final SoundPlayer soundPlayer;

	SoundErrorListener(SoundPlayer soundPlayer) {
		this.soundPlayer = soundPlayer;
	}
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		if (mp != null) {
			soundPlayer.release();
		}

		// Returning false tells MediaPlayer the error was not handled, so it also invokes any
		// completion listener.
		return false;
	}
}
