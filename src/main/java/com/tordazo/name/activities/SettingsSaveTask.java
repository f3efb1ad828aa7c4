/*
 * Deferred background save. The listener sets value to the latest Gallery position before posting
 * the task, and run hands that value to saveBackgroundIndex; value starts at 0.
 */
package com.tordazo.name.activities;

final class SettingsSaveTask implements Runnable {
    private int value;
    final SettingsActivity settings;

    SettingsSaveTask(SettingsActivity settings) {
        this.settings = settings;
        this.value = 0;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public void run() {
        SettingsActivity.saveBackgroundIndex(settings, value);
    }
}
