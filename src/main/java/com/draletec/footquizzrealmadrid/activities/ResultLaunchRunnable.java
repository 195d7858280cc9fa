/*
 * Moves from the quiz to the result screen. It builds an explicit Intent for ResultActivity that
 * carries the level given at construction, plus QuizzActivity's score and bonus as they stand when
 * it runs. It then sets leavingActivity, finishes the quiz and starts the result activity.
 */
package com.draletec.footquizzrealmadrid.activities;

import android.content.Intent;
import android.util.Log;

import com.draletec.footquizzrealmadrid.Level;

class ResultLaunchRunnable implements Runnable {
    final QuizzActivity quizzActivity;
    private final Level level;

    ResultLaunchRunnable(QuizzActivity quizzActivity, Level level) {
        this.quizzActivity = quizzActivity;
        this.level = level;
    }

    @Override
    public void run() {
        Intent intent = new Intent(quizzActivity.getApplicationContext(), ResultActivity.class);
        intent.putExtra("level", level);
        intent.putExtra("currRes", quizzActivity.score);
        Log.i("Sent progress", String.valueOf(quizzActivity.score));
        intent.putExtra("comboBonus", quizzActivity.bonus);
        quizzActivity.leavingActivity = true;
        // Calling toString here throws if bonus is null, so bonus must be set before this runs.
        Log.i("combos", quizzActivity.bonus.toString());
        quizzActivity.finish();
        quizzActivity.startActivity(intent);
    }
}
