/*
 * Saves the panel position as soon as a Gallery item is selected, with no debounce.
 * saveOptionsPosition maps position 1 to OPTIONS_TOP and every other position to OPTIONS_BOTTOM.
 */
package com.tordazo.name.activities;

import android.view.View;
import android.widget.AdapterView;

final class PanelSelectListener implements AdapterView.OnItemSelectedListener {
    final SettingsActivity settings;

    PanelSelectListener(SettingsActivity settings) {
        this.settings = settings;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, final View view,
                               final int position, final long id) {
        SettingsActivity.saveOptionsPosition(settings, position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // do nothing
    }

}
