/*
 * Dialog button handler whose onClick closes the clicked dialog and nothing else. The which
 * argument and the held ResultActivity play no part.
 */
package com.draletec.footquizzrealmadrid.activities;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {
    final ResultActivity resultActivity;

    DismissDialogClickListener(ResultActivity resultActivity) {
        this.resultActivity = resultActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
