/*
 * UI-thread step that ProgressAnimationTask posts after each setProgress. It reads the seek bar's
 * current progress and passes it to updateSeekThumb.
 */
package com.draletec.footquizzrealmadrid.activities;

class ProgressUpdateRunnable implements Runnable {
    final ProgressAnimationTask animationTask;

    ProgressUpdateRunnable(ProgressAnimationTask animationTask) {
        this.animationTask = animationTask;
    }

    @Override
    public void run() {
        animationTask.resultActivity.updateSeekThumb(animationTask.resultActivity.seekBar.getProgress());
    }
}
