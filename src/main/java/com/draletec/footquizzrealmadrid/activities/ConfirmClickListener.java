/*
 * Dialog button handler that passes every click to ResultActivity.onDialogConfirmed, whatever the
 * button index or dialog.
 */
package com.draletec.footquizzrealmadrid.activities;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final ResultActivity resultActivity;

    ConfirmClickListener(ResultActivity resultActivity) {
        this.resultActivity = resultActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        resultActivity.onDialogConfirmed();
    }
}
