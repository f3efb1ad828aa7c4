/*
 * Dialog cancel listener that turns any cancel of the dialog into a back press on the details
 * activity.
 */
package com.tordazo.name.activities;

import android.content.DialogInterface;

final class NameDetailsBackCancelListener implements DialogInterface.OnCancelListener {

	final NameDetailsActivity detailsActivity;

	NameDetailsBackCancelListener(NameDetailsActivity detailsActivity) {
		this.detailsActivity = detailsActivity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		detailsActivity.onBackPressed();
	}

}
