/*
 * UI-thread step that TripleSmoothTask posts during its first bonus phase. It sets the seek bar's
 * secondary progress to the held value and draws it through drawSecondaryProgress.
 */
package com.draletec.footquizzrealmadrid.activities;

class TripleSmoothRunnable implements Runnable {
    final TripleSmoothTask tripleSmoothTask;
    private final int progress;

    TripleSmoothRunnable(TripleSmoothTask tripleSmoothTask, int progress) {
        this.tripleSmoothTask = tripleSmoothTask;
        this.progress = progress;
    }

    @Override
    public void run() {
        tripleSmoothTask.resultActivity.seekBar.setSecondaryProgress(progress);
        tripleSmoothTask.resultActivity.drawSecondaryProgress(progress);
    }
}
