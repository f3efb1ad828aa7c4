package com.tordazo.name.activities;

import android.view.View;
import android.widget.AdapterView;

/**
 * Forwards the spinner's chosen position to the settings screen as the title font choice (see
 * SettingsActivity.onTextFontSelected).
 */
final class SettingsTextFontListener implements AdapterView.OnItemSelectedListener {

	final SettingsActivity settingsActivity;

	SettingsTextFontListener(SettingsActivity settingsActivity) {
		this.settingsActivity = settingsActivity;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		settingsActivity.onTextFontSelected(position);
	}

	/**
	 * Nothing to do; the previous title font stays.
	 */
	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}

}
