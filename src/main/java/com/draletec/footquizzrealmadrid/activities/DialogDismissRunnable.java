/*
 * Runnable that closes QuizzActivity's comboDialog when run. The isShowing check turns a run on an
 * already closed dialog into a no-op.
 */
package com.draletec.footquizzrealmadrid.activities;

class DialogDismissRunnable implements Runnable {
    final QuizzActivity quizzActivity;

    DialogDismissRunnable(QuizzActivity quizzActivity) {
        this.quizzActivity = quizzActivity;
    }

    @Override
    public void run() {
        if (quizzActivity.comboDialog.isShowing()) {
            quizzActivity.comboDialog.dismiss();
        }
    }
}
