/*
 * Turns a tap in a four-item share menu into one call to NameDetailsActivity.share. It always
 * passes the remembered vk flag first, then sets exactly one of the five flags that follow.
 */
package com.tordazo.name.activities;

import android.content.DialogInterface;

/**
 * Like the five-item option listener but without the item for the fourth share argument, so
 * positions 1–3 here match positions 2–4 there.
 */
final class NameDetailsLiteOptionClickListener implements DialogInterface.OnClickListener {

	final NameDetailsActivity detailsActivity;

	private final boolean vk;

	NameDetailsLiteOptionClickListener(NameDetailsActivity detailsActivity, boolean vk) {
		this.detailsActivity = detailsActivity;
		this.vk = vk;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			detailsActivity.share(vk, false, true, false, false, false);
			break;
		case 1:
			detailsActivity.share(vk, false, false, false, true, false);
			break;
		case 2:
			detailsActivity.share(vk, false, false, false, false, true);
			break;
		// The last item sets the second argument, not the next flag in order after the other
		// items.
		case 3:
			detailsActivity.share(vk, true, false, false, false, false);
			break;
		// Positions outside 0–3 share nothing.
		default:
			break;
		}
	}

}
