/*
 * UI-thread step that DoubleSmoothTask posts once for each bonus value. It sets the seek bar's
 * secondary progress and then draws it.
 */
package com.draletec.footquizzrealmadrid.activities;

class DoubleSmoothRunnable implements Runnable {
    final DoubleSmoothTask doubleSmoothTask;
    /**
     * Held in each instance, so each posted step keeps its own value.
     */
    private final int progress;

    DoubleSmoothRunnable(DoubleSmoothTask doubleSmoothTask, int progress) {
        this.doubleSmoothTask = doubleSmoothTask;
        this.progress = progress;
    }

    @Override
    public void run() {
        doubleSmoothTask.resultActivity.seekBar.setSecondaryProgress(progress);
        doubleSmoothTask.resultActivity.drawSecondaryProgress(progress);
    }
}
