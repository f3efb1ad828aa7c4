/*
 * Maps a dialog item index to one share call on the details activity, passing the stored vk flag
 * through unchanged.
 */
package com.tordazo.name.activities;

import android.content.DialogInterface;

final class NameDetailsOptionClickListener implements DialogInterface.OnClickListener {

	final NameDetailsActivity detailsActivity;

	private final boolean vk;

	NameDetailsOptionClickListener(NameDetailsActivity detailsActivity, boolean vk) {
		this.detailsActivity = detailsActivity;
		this.vk = vk;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Indexes 0 to 3 each set exactly one of the last four share flags, index 4 sets the
		// second argument instead, and any other index does nothing.
		switch (which) {
		case 0:
			detailsActivity.share(vk, false, true, false, false, false);
			break;
		case 1:
			detailsActivity.share(vk, false, false, true, false, false);
			break;
		case 2:
			detailsActivity.share(vk, false, false, false, true, false);
			break;
		case 3:
			detailsActivity.share(vk, false, false, false, false, true);
			break;
		case 4:
			detailsActivity.share(vk, true, false, false, false, false);
			break;
		default:
			break;
		}
	}

}
