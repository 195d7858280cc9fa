/*
 * Forwards player errors to the service's onError, passing service.player rather than mp, and
 * returns true so MediaPlayer treats each error as handled.
 */
package com.draletec.footquizzrealmadrid.activities;

import android.media.MediaPlayer;

class MusicErrorListener implements MediaPlayer.OnErrorListener {
	
	final MusicService service;
	
	MusicErrorListener(MusicService service)
	{
		this.service = service;
	}
	
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) 
	{
		service.onError(service.player, what, extra);
		return true;
	}
}
