/*
 * Binder wrapping the MusicService passed to its constructor.
 */
package com.draletec.footquizzrealmadrid.activities;

import android.os.Binder;

public class MusicBinder extends Binder
{
	final MusicService service;
	public MusicBinder(MusicService service)
	{
		this.service = service;
	}
	
	
}
