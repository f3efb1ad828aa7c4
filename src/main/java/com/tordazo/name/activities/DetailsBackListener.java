/*
 * Dialog button handler that answers any button by running the details activity's back-press
 * handling, as if the user had pressed Back.
 */
package com.tordazo.name.activities;

import android.content.DialogInterface;

final class DetailsBackListener implements DialogInterface.OnClickListener {
    final NameDetailsActivity details;

    DetailsBackListener(NameDetailsActivity details) {
        this.details = details;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        details.onBackPressed();
    }
}
