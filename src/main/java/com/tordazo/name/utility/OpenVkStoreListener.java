/*
 * Positive-button handler for the VK install prompt; it opens that app's store page.
 */
package com.tordazo.name.utility;

import android.content.DialogInterface;

final class OpenVkStoreListener implements DialogInterface.OnClickListener {

	@Override
	public final void onClick(final DialogInterface dialog, int which) {
		ExternalAppHelper.openStorePage("com.vkontakte.android");
	}

}
