package com.tordazo.name.activities;

import android.view.View;
import android.widget.AdapterView;

final class KiologyThirdSpinnerListener implements AdapterView.OnItemSelectedListener {
    final KiologyActivity kiologyActivity;


    KiologyThirdSpinnerListener(KiologyActivity kiologyActivity) {
        this.kiologyActivity = kiologyActivity;
    }

    /**
     * Cancels any pending refreshTask run and posts it again 50 ms later. All three spinners
     * share that runnable, so a burst of changes yields one run.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view,
                               int position, long id) {
        kiologyActivity.handler.removeCallbacks(kiologyActivity.refreshTask);
        kiologyActivity.handler.postDelayed(kiologyActivity.refreshTask, 50);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // do nothing
    }

}
