/*
 * Dialog button handler for the error activity that ends the whole process with System.exit(0),
 * whichever button was pressed.
 */
package com.tordazo.name.activities;

import android.content.DialogInterface;

final class ErrorExitListener implements DialogInterface.OnClickListener {
	final ErrorActivity errorActivity;

	ErrorExitListener(ErrorActivity errorActivity) {
		this.errorActivity = errorActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		System.exit(0);
	}
}
