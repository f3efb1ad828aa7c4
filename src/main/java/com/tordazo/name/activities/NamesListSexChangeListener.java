/*
 * Bridges the sex toggle to NamesListActivity. It keeps the activity for its whole life and passes
 * the gender value on unchanged as the selection position.
 */
package com.tordazo.name.activities;

import com.tordazo.name.utility.OnSexChangeListener;

final class NamesListSexChangeListener implements OnSexChangeListener {

	final NamesListActivity namesListActivity;

	NamesListSexChangeListener(NamesListActivity namesListActivity) {
		this.namesListActivity = namesListActivity;
	}

	@Override
	public final void onSexChanged(int gender) {
    	// Record the chosen gender in the shared selection state first, then reload the list.
    	namesListActivity.toggleState.position = gender;
		namesListActivity.loadItemsForIndex(null);
	}

}
