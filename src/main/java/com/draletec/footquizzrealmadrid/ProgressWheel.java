/*
 * Draws a ring arc inside the view with one anti-aliased stroke paint. setAngle and setSpinning
 * change the sweep and ask for a redraw, and onDraw reads angle on every frame. spinHandler is
 * built with this view, so it shares the spinning flag and the angle with it.
 */
package com.draletec.footquizzrealmadrid;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

/**
 * The quiz timer: a ring whose filled arc grows clockwise from the top, 0 to 360 degrees. While
 * spinning, WheelUpdateHandler moves the arc on by itself.
 */
public class ProgressWheel extends View {

	boolean spinning = false;
	float angle = 0;
	float spinSpeed = 10;
	int frameDelayMillis = 20;
	Handler spinHandler = new WheelUpdateHandler(this);

	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF bounds = new RectF();

	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(12);
		paint.setColor(getResources().getColor(R.color.progressBlue));
	}

	/**
	 * Sets the filled arc, in degrees, and redraws.
	 */
	public void setAngle(float angle) {
		this.angle = angle;
		invalidate();
	}

	/**
	 * Starts or stops spinning; stopping leaves the arc empty.
	 */
	public void setSpinning(boolean spinning) {
		this.spinning = spinning;
		if (spinning)
			spinHandler.sendEmptyMessage(0);
		else
			setAngle(0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The stroke is centred on the arc's path, so the bounds are inset by half its width (6 px
		// for the 12 px stroke) to keep the whole ring inside the view.
		float inset = paint.getStrokeWidth() / 2;
		bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
		// Canvas angles run clockwise from three o'clock, so a start of -90 puts the arc's start
		// at twelve o'clock; a sweep of 360 closes the ring.
		canvas.drawArc(bounds, -90, angle, false, paint);
	}
}
