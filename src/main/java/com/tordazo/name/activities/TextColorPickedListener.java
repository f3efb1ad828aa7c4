/*
 * Applies a color picked for body text in three steps: it updates the static
 * BaseActivity.textColor that screens read, saves the color under TEXT_COLOR as a decimal string,
 * and repaints the preview.
 */
package com.tordazo.name.activities;

import android.view.View;

import com.tordazo.name.activities.base.BaseActivity;
import com.tordazo.name.db.KeyValueStore;
import net.margaritov.preference.colorpicker.ColorPickerDialog;

final class TextColorPickedListener implements ColorPickerDialog.OnColorChangedListener {
	final TextColorClickListener owner;
	private final KeyValueStore preferences;
	private final View preview;

	TextColorPickedListener(TextColorClickListener owner,
			KeyValueStore preferences, View preview) {
		this.owner = owner;
		this.preferences = preferences;
		this.preview = preview;
	}

	@Override
	public void onColorChanged(int color) {
		BaseActivity.textColor = color;
		// The color int is stored as a signed number, so opaque white, 0xFFFFFFFF, is saved as
		// "-1".
		preferences.putValue(owner.settings, "TEXT_COLOR",
				String.valueOf(color));
		preview.setBackgroundColor(color);

	}
}
