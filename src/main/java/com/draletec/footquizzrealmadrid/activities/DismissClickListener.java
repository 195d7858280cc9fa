/*
 * Dialog button handler that only closes the dialog it is given, for any button index. It does not
 * touch the stored ResultActivity.
 */
package com.draletec.footquizzrealmadrid.activities;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final ResultActivity resultActivity;

    DismissClickListener(ResultActivity resultActivity) {
        this.resultActivity = resultActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
