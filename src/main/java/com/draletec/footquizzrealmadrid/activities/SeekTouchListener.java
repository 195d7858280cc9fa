/*
 * Touch listener for QuizzActivity that returns true for every event, so the view's own touch
 * handling never runs.
 */
package com.draletec.footquizzrealmadrid.activities;

import android.view.MotionEvent;
import android.view.View;

class SeekTouchListener implements View.OnTouchListener
{
	final QuizzActivity activity;
	
	SeekTouchListener(QuizzActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		// consume all touches
		return true;
	}
	
}
