/*
 * Dialog button listener that ignores which button was pressed and sends every click to the
 * details activity's back handling.
 */
package com.tordazo.name.activities;

import android.content.DialogInterface;

final class NameDetailsBackClickListener implements DialogInterface.OnClickListener {

	final NameDetailsActivity detailsActivity;

	NameDetailsBackClickListener(NameDetailsActivity detailsActivity) {
		this.detailsActivity = detailsActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		detailsActivity.onBackPressed();
	}

}
