package com.draletec.footquizzrealmadrid.activities;

import android.os.AsyncTask;

/**
 * Fills the seek bar from 0 to the base progress when there are no combos.
 */
class ProgressAnimationTask extends AsyncTask<Integer, Void, Void> {
    final ResultActivity resultActivity;

    ProgressAnimationTask(ResultActivity resultActivity) {
        this.resultActivity = resultActivity;
    }

    protected Void animateProgress(Integer... params) {
        try {
            // Short 80 ms delay before the fill starts.
            Thread.sleep(80);
        } catch (InterruptedException e) {
        }
        // Step the progress bar from 0 up to the final progress
        for (int i = 0; i <= params[0]; i++) {
            resultActivity.seekBar.setProgress(i);
            // The posted update reads the bar when it runs, so it may show a later value.
            resultActivity.runOnUiThread(new ProgressUpdateRunnable(this));
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
            }
        }
        return null;
    }

    /**
     * Shows the interstitial only with no combos; DoubleSmoothTask covers the combo case.
     */
    protected void finishAnimation(Void result) {
        // If no combo, proceed directly to display result
        if (resultActivity.combos.length == 0) {
            resultActivity.showInterstitial();
        }
    }

    @Override
    protected Void doInBackground(Integer... params) {
        return animateProgress(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        finishAnimation(result);
    }
}
