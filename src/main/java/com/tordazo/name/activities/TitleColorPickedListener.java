/*
 * Applies a picked title color: it writes the static BaseActivity.titleColor that other screens
 * read, saves the color under TITLE_COLOR as a signed decimal string, and repaints the preview.
 * For example, opaque red, 0xFFFF0000, is stored as "-65536".
 */
package com.tordazo.name.activities;

import android.view.View;

import com.tordazo.name.activities.base.BaseActivity;
import com.tordazo.name.db.KeyValueStore;
import net.margaritov.preference.colorpicker.ColorPickerDialog;

final class TitleColorPickedListener implements ColorPickerDialog.OnColorChangedListener {
	final TitleColorClickListener owner;
	private final KeyValueStore preferences;
	private final View preview;

	TitleColorPickedListener(TitleColorClickListener owner,
			KeyValueStore preferences, View preview) {
		this.owner = owner;
		this.preferences = preferences;
		this.preview = preview;
	}

	@Override
	public void onColorChanged(int color) {
		BaseActivity.titleColor = color;
		preferences.putValue(owner.settings, "TITLE_COLOR",String.valueOf(color));
		preview.setBackgroundColor(color);
	}
}
