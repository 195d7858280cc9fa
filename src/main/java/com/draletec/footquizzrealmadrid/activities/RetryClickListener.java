/*
 * Dialog button handler that calls ResultActivity.onDialogConfirmed for any button, the same call
 * ConfirmClickListener makes.
 */
package com.draletec.footquizzrealmadrid.activities;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {
    final ResultActivity resultActivity;

    RetryClickListener(ResultActivity resultActivity) {
        this.resultActivity = resultActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        resultActivity.onDialogConfirmed();
    }
}
