package com.tordazo.name.activities;

import android.view.View;
import android.widget.AdapterView;

/**
 * Forwards the spinner's chosen position to the settings screen as the background choice.
 */
final class SettingsBackgroundListener implements AdapterView.OnItemSelectedListener {

	final SettingsActivity settingsActivity;

	SettingsBackgroundListener(SettingsActivity settingsActivity) {
		this.settingsActivity = settingsActivity;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		settingsActivity.onBackgroundSelected(position);
	}

	/**
	 * Nothing to do; the previous background stays.
	 */
	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}

}
