package com.draletec.footquizzrealmadrid;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * SeekBar that draws an extra bitmap marker at the secondary progress position.
 */
public class SpecialSeekBar extends SeekBar {

    private Paint paint = new Paint();
    private Bitmap secondaryDrawable;
    private boolean secThumbNeeded = false;

    private int secondaryProgress;
    private float trackWidth;
    private float thumbOffset;

    public SpecialSeekBar(Context context) {
        super(context);

    }

    public SpecialSeekBar(Context context, AttributeSet atts) {
        super(context, atts);

        TypedArray ta = context.obtainStyledAttributes(atts, R.styleable.SpecialSeekBar);
        // Attribute index 0 holds a drawable resource id; 0 means no marker bitmap.
        int secondaryDrawableResource = ta.getResourceId(0, 0);

        if (secondaryDrawableResource != 0) {
            secondaryDrawable = BitmapFactory.decodeResource(getResources(), secondaryDrawableResource);
        }

        // The TypedArray is recycled only after the id is read.
        ta.recycle();

    }

    public SpecialSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The marker is drawn only with a bitmap and after a secondary progress was set.
        // secondaryProgress is treated as a percent of the track. With a width of 300 and padding
        // 20 on each side, the track is 260 and progress 50 gives 130. The left edge is then
        // shifted left by half the bitmap width and right by the left padding.
        if (secondaryDrawable != null && secThumbNeeded) {
            //slider is horizontal
            // because of padding we need the actual width of the view
            trackWidth = (getWidth() - (getPaddingLeft() + getPaddingRight()));

            // found the part of the image where the x position should be
            thumbOffset = ((trackWidth / 100) * secondaryProgress) - (secondaryDrawable.getWidth() / 2) + getPaddingLeft();

            //x axis will be the clip we found earlier + because of padding + the arrow width halthed
            //y axis is the center of the view - the image height half (to be centered)
            //draw the image
            canvas.drawBitmap(secondaryDrawable, thumbOffset, (float) (getHeight() / 2 - secondaryDrawable.getHeight() / 2), paint);

        }
    }

    @Override protected synchronized void onMeasure(
            final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (secondaryDrawable != null) {
            // Top and bottom padding equal the bitmap height, leaving vertical room for the
            // marker.
            setPadding(getPaddingLeft(), secondaryDrawable.getHeight(), getPaddingRight(),
                    secondaryDrawable.getHeight());
        }

        trackWidth = (getWidth() - (getPaddingLeft() + getPaddingRight()));
    }


    public void setSecThumbNeeded(boolean secThumbNeeded) {
        this.secThumbNeeded = secThumbNeeded;
    }

    public void setSecondaryDrawable(Bitmap secondaryDrawable) {
        this.secondaryDrawable = secondaryDrawable;
        // Redraw so the new marker shows at once.
        invalidate();
    }


    @Override
    public synchronized void setSecondaryProgress(int secondaryProgress) {
        secThumbNeeded = true; // setting a secondary progress always enables the secondary thumb

        // The stored value changes only when a bitmap exists; otherwise it is passed only to the
        // base class.
        if (secondaryDrawable != null && secThumbNeeded) {
            this.secondaryProgress = secondaryProgress;
            invalidate();
        }

        // Always forwarded, so the default secondary bar is updated too.
        super.setSecondaryProgress(secondaryProgress);
    }
}
