/*
 * Opens a color picker, seeded with the current text color, whenever the text color preview is
 * clicked. It passes the preferences store and the preview view to a TextColorPickedListener,
 * which saves the chosen color and repaints the preview; this class stores nothing itself.
 */
package com.tordazo.name.activities;

import android.view.View;

import com.tordazo.name.R;
import net.margaritov.preference.colorpicker.ColorPickerDialog;
import com.tordazo.name.db.KeyValueStore;

final class TextColorClickListener implements View.OnClickListener {

    final SettingsActivity settings;
    private final KeyValueStore preferences;
    private final View preview;

    TextColorClickListener(SettingsActivity settings,
                           KeyValueStore preferences, View preview) {
        this.settings = settings;
        this.preferences = preferences;
        this.preview = preview;
    }

    @Override
    public void onClick(final View v) {
        final ColorPickerDialog dialog = new ColorPickerDialog(settings,
                settings.textColor);
        dialog.setTitle(R.string.text_color_picker_title);
        dialog.setOnColorChangedListener(new TextColorPickedListener(this, preferences, preview));
        dialog.show();
    }
}
