/*
 * Background animation for a single combo. Primary progress climbs from 0 to the base on the
 * worker thread, then the task pauses for 1.5 s. Secondary progress then climbs from base to base
 * plus bonus through runnables posted to the UI thread. When the background work ends,
 * onPostExecute runs finishDoubleSmooth on the UI thread.
 */
package com.draletec.footquizzrealmadrid.activities;

import android.os.AsyncTask;
import android.util.Log;

class DoubleSmoothTask extends AsyncTask<Integer, Void, Void> {
    final ResultActivity resultActivity;

    DoubleSmoothTask(ResultActivity resultActivity) {
        this.resultActivity = resultActivity;
    }

    protected Void runDoubleSmooth(Integer... params) {
        // params[0] = base progress, params[1] = bonus
        // Phase 1: Loading to base progress
        try {
            Thread.sleep(80);
        } catch (InterruptedException e) {
        }
        // The bound is inclusive: a base of 30 gives 31 steps (0..30), about 1.2 s at 40 ms each.
        for (int i = 0; i <= params[0]; i++) {
            // Set directly from the worker thread, unlike phase 2, which posts each step through
            // runOnUiThread.
            resultActivity.seekBar.setProgress(i);
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
            }
        }
        // Pause before bonus animation
        try {
            Thread.sleep(1500);
        } catch (InterruptedException e) {
        }
        // Phase 2: Adding bonus
        Log.i("doubleSmooth", "from " + params[0] + " to " + String.valueOf(params[0] + params[1]));
        // A base of 30 with a bonus of 5 posts 30..35. Starting at the base makes the secondary
        // bar begin level with the primary.
        for (int i = params[0]; i <= params[0] + params[1]; i++) {
            resultActivity.runOnUiThread(new DoubleSmoothRunnable(this, i));
            try {
                Thread.sleep(80);
            } catch (InterruptedException e) {
            }
        }

        return null;
    }

    /**
     * Shows the interstitial only when combos exist; ProgressAnimationTask covers the empty case.
     */
    protected void finishDoubleSmooth(Void result) {
        // ResultSetupRunnable assigns combos before it starts this task, so combos is set by the
        // time this check reads it.
        if (resultActivity.combos.length > 0) {
            resultActivity.showInterstitial();
        }
    }

    @Override
    protected Void doInBackground(Integer... params) {
        return runDoubleSmooth(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        finishDoubleSmooth(result);
    }
}
