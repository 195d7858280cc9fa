/*
 * Runnable that calls startLevelDelayed with QuizzActivity's level, read when it runs, not when it
 * was built.
 */
package com.draletec.footquizzrealmadrid.activities;

class QuizzUpdateRunnable implements Runnable {
    final QuizzActivity quizzActivity;

    QuizzUpdateRunnable(QuizzActivity quizzActivity) {
        this.quizzActivity = quizzActivity;
    }

    @Override
    public void run() {
        quizzActivity.startLevelDelayed(quizzActivity.level);
    }
}
