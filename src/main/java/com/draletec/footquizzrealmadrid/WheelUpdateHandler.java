/*
 * Animates a ProgressWheel. Each message redraws the wheel, and while spinning is true it advances
 * angle by spinSpeed, resets it to 0 once it passes 360, and posts the next frame to spinHandler
 * after frameDelayMillis. When spinning is false, no further message is posted and the loop stops.
 */
package com.draletec.footquizzrealmadrid;

import android.os.Handler;
import android.os.Message;

class WheelUpdateHandler extends Handler
{
    final ProgressWheel wheel;

    WheelUpdateHandler(ProgressWheel progressCircle)
    {
        wheel = progressCircle;
    }

    @Override
    public void handleMessage(Message msg)
    {
        wheel.invalidate();
        if (wheel.spinning)
        {
            wheel.angle += wheel.spinSpeed;
            if (wheel.angle > 360)
                wheel.angle = 0;
            wheel.spinHandler.sendEmptyMessageDelayed(0, wheel.frameDelayMillis);
        }
    }
}
