/*
 * Positive button of the rate dialog. It ignores which button fired and asks ExternalAppHelper to
 * open the store page for the package name com.tordazo.name.
 */
package com.tordazo.name.activities;

import android.content.DialogInterface;

import com.tordazo.name.utility.ExternalAppHelper;

final class GooglePlayListener implements DialogInterface.OnClickListener {
    final RateClickListener rateDialog;

    GooglePlayListener(RateClickListener rateDialog) {
        this.rateDialog = rateDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        ExternalAppHelper.openStorePage("com.tordazo.name");
    }
}
