/*
 * Saves the text size Gallery position on every selection, at once and without debounce.
 * saveTextSizeIndex stores "0" instead if the position lies outside AppOptions.fontSizes.
 */
package com.tordazo.name.activities;

import android.view.View;
import android.widget.AdapterView;

final class TextSizeSelectListener implements AdapterView.OnItemSelectedListener {
	private final SettingsActivity settings;

	TextSizeSelectListener(SettingsActivity settings) {
		this.settings = settings;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, final View view,
			final int position, final long id) {
		SettingsActivity.saveTextSizeIndex(settings, position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// do nothing
	}

}
