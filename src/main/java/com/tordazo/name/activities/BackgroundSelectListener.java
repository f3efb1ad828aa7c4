/*
 * Debounces background choices from the settings Gallery. Each selection cancels the pending
 * shared save task, puts the new position into it and posts it again, so only the last choice made
 * within 100 ms is saved.
 */
package com.tordazo.name.activities;

import android.view.View;
import android.widget.AdapterView;

final class BackgroundSelectListener implements AdapterView.OnItemSelectedListener {
    final SettingsActivity settings;

    BackgroundSelectListener(SettingsActivity settings) {
        this.settings = settings;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, final View view,
                               final int position, final long id) {
        settings.handler.removeCallbacks(settings.saveTask);
        settings.saveTask.setValue(position);
        settings.handler.postDelayed(settings.saveTask, 100);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // do nothing
    }

}
