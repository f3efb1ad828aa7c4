/*
 * Negative button of the rate dialog. It only dismisses the dialog it was clicked in and leaves
 * the main menu as it was.
 */
package com.tordazo.name.activities;

import android.content.DialogInterface;

final class RateCancelListener implements DialogInterface.OnClickListener {
    final RateClickListener rateDialog;

    RateCancelListener(RateClickListener rateDialog) {
        this.rateDialog = rateDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }
}
