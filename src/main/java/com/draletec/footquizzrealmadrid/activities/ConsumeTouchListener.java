/*
 * Touch handler that returns true for every event, which marks it as handled so the view it is
 * attached to takes all touches.
 */
package com.draletec.footquizzrealmadrid.activities;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {
    final ResultActivity resultActivity;

    ConsumeTouchListener(ResultActivity resultActivity) {
        this.resultActivity = resultActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Consume every touch
        return true;
    }
}
