/*
 * Background animation for a double combo, in three phases with 1.5 s pauses between them. Primary
 * progress climbs from 0 to the base on the worker thread. Secondary progress is then posted to
 * the UI thread from base to base plus bonus1, and then on to base plus bonus1 plus bonus2. No
 * onPostExecute is overridden, so no interstitial step runs after this task.
 */
package com.draletec.footquizzrealmadrid.activities;

import android.os.AsyncTask;
import android.util.Log;

class TripleSmoothTask extends AsyncTask<Integer, Void, Void> {
    final ResultActivity resultActivity;

    TripleSmoothTask(ResultActivity resultActivity) {
        this.resultActivity = resultActivity;
    }

    protected Void runTripleSmooth(Integer... params) {
        // params[0] = base progress, params[1] = bonus1, params[2] = bonus2

        // Phase 1: Loading to base progress
        try {
            Thread.sleep(80);
        } catch (InterruptedException e) {
        }
        for (int i = 0; i <= params[0]; i++) {
            // Set directly from the worker thread, without runOnUiThread.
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
        // Phase 2: Adding bonus 1
        Log.i("tripleSmooth", "from " + String.valueOf(params[1] + params[0]) + " to " + String.valueOf(params[1] + params[0] + params[2]));
        // A base of 30 with bonus1 of 10 posts 30..40, at 80 ms per step.
        for (int i = params[0]; i <= params[0] + params[1]; i++) {
            resultActivity.runOnUiThread(new TripleSmoothRunnable(this, i));
            try {
                Thread.sleep(80);
            } catch (InterruptedException e) {
            }
        }

        // Pause between the two bonus animations
        try {
            Thread.sleep(1500);
        } catch (Exception e) {
        }

        // Phase 3: Adding bonus 2
        for (int i = params[0] + params[1]; i <= params[0] + params[1] + params[2]; i++) {
            // This phase starts at the value phase 2 ended on, so 40 is posted twice. With bonus2
            // of 15 it covers 40..55.
            resultActivity.runOnUiThread(new TripleSmoothTailRunnable(this, i));
            try {
                Thread.sleep(80);
            } catch (InterruptedException e) {
            }
        }

        return null;
    }

    @Override
    protected Void doInBackground(Integer... params) {
        return runTripleSmooth(params);
    }
}
