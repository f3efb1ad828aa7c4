/*
 * Keeps the SettingsActivity it was built with and passes on only the row position, ignoring the
 * view and id. Android also reports the initial selection after layout, so onTitleSizeSelected may
 * receive the position already in force.
 */
package com.tordazo.name.activities;

import android.view.View;
import android.widget.AdapterView;

/**
 * Forwards the spinner's chosen position to the settings screen as the title size choice (see
 * SettingsActivity.onTitleSizeSelected).
 */
final class TitleSizeSelectListener implements AdapterView.OnItemSelectedListener {

	final SettingsActivity settingsActivity;

	TitleSizeSelectListener(SettingsActivity settingsActivity) {
		this.settingsActivity = settingsActivity;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		settingsActivity.onTitleSizeSelected(position);
	}

	/**
	 * Nothing to do; the previous title size stays.
	 */
	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}

}
