/*
 * Cancel-button handler for the horoscope install prompt; it only closes the dialog.
 */
package com.tordazo.name.utility;

import android.content.DialogInterface;

final class DismissHoroscopeDialogListener implements DialogInterface.OnClickListener {

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
