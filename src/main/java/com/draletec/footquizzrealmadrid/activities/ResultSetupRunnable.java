/*
 * Picks and starts the result-screen progress animation. It copies bonuses into combos and splits
 * the score into a base (initialResult) and a bonus (totalScore minus initialResult). It then runs
 * the two-step, three-step or plain progress task by combo count. With no combos and a zero base,
 * no task starts and the thumb is cleared.
 */
package com.draletec.footquizzrealmadrid.activities;

import android.util.Log;

import com.draletec.footquizzrealmadrid.R;

class ResultSetupRunnable implements Runnable {
    final ResultActivity resultActivity;

    ResultSetupRunnable(ResultActivity resultActivity) {
        this.resultActivity = resultActivity;
    }

    @Override
    public void run() {
        // This must happen before any task starts, because DoubleSmoothTask reads combos.length
        // when it finishes.
        resultActivity.combos = resultActivity.bonuses;
        resultActivity.baseProgress = resultActivity.initialResult;
        resultActivity.bonusProgress = resultActivity.totalScore - resultActivity.initialResult;
        // single combo: 2-step smooth animation
        if (resultActivity.combos.length == 1 && resultActivity.combos[0] > 0) {
            Log.i("handler", "bonus true");
            resultActivity.seekBar.setThumb(resultActivity.getResources().getDrawable(R.drawable.res_seek_2));
            resultActivity.doubleSmoothTask.execute(new Integer[]{resultActivity.baseProgress, resultActivity.bonusProgress});
            resultActivity.comboDisplay.showCombo(resultActivity.combos[0]);
        } else if (resultActivity.combos.length == 2) {
            // double combo: 3-step smooth animation
            resultActivity.seekBar.setThumb(resultActivity.getResources().getDrawable(R.drawable.res_seek_2));
            // Combo values are used as running totals here: combos {40, 55} with a base of 30 give
            // a firstBonus of 10 and a secondBonus of 15.
            int firstBonus = resultActivity.combos[0] - resultActivity.baseProgress;
            int secondBonus = resultActivity.combos[1] - resultActivity.combos[0];
            Log.i("Double Combo", String.valueOf(firstBonus) + " - " + String.valueOf(secondBonus));
            resultActivity.tripleSmoothTask.execute(new Integer[]{resultActivity.baseProgress, firstBonus, secondBonus});
        } else {
            Log.i("handler", "bonus false");
            // no bonus: animate the base progress only, if there is any
            if (resultActivity.baseProgress > 0) {
                resultActivity.progressTask.execute(new Integer[]{resultActivity.baseProgress});
            } else {
                resultActivity.seekBar.setThumb(null);
            }
        }
    }
}
