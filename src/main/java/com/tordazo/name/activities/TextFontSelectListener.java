/*
 * Keeps the SettingsActivity it was built with and passes on only the row position, ignoring the
 * view and id. Android also reports the initial selection after layout, so onTextFontSelected may
 * receive the position already in force.
 */
package com.tordazo.name.activities;

import android.view.View;
import android.widget.AdapterView;

/**
 * Forwards the spinner's chosen position to the settings screen as the text font choice (see
 * SettingsActivity.onTextFontSelected).
 */
final class TextFontSelectListener implements AdapterView.OnItemSelectedListener {

	final SettingsActivity settingsActivity;

	TextFontSelectListener(SettingsActivity settingsActivity) {
		this.settingsActivity = settingsActivity;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		settingsActivity.onTextFontSelected(position);
	}

	/**
	 * Nothing to do; the previous text font stays.
	 */
	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}

}
