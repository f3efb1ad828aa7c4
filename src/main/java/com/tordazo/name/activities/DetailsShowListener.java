/*
 * Dialog button handler that shows the details view and sets the activity's state.enabled flag,
 * whichever button was pressed.
 */
package com.tordazo.name.activities;

import android.content.DialogInterface;
import android.view.View;

import com.tordazo.name.R;

final class DetailsShowListener implements DialogInterface.OnClickListener {
    final NameDetailsActivity details;

    DetailsShowListener(NameDetailsActivity details) {
        this.details = details;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Visibility and state.enabled change together here. Keep the two in step.
        details.findViewById(R.id.details).setVisibility(View.VISIBLE);
        details.state.enabled = true;
    }
}
