/*
 * UI-thread step that TripleSmoothTask posts during its second bonus phase. Like
 * TripleSmoothRunnable, it sets the secondary progress to the held value and calls
 * drawSecondaryProgress.
 */
package com.draletec.footquizzrealmadrid.activities;

class TripleSmoothTailRunnable implements Runnable {
    final TripleSmoothTask tripleSmoothTask;
    private final int progress;

    TripleSmoothTailRunnable(TripleSmoothTask tripleSmoothTask, int progress) {
        this.tripleSmoothTask = tripleSmoothTask;
        this.progress = progress;
    }

    @Override
    public void run() {
        tripleSmoothTask.resultActivity.seekBar.setSecondaryProgress(progress);
        tripleSmoothTask.resultActivity.drawSecondaryProgress(progress);
    }
}
