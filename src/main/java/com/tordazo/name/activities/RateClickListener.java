/*
 * Builds and shows the rate prompt over the main menu on each click. The positive button opens the
 * store page through GooglePlayListener, and the negative one closes the prompt through
 * RateCancelListener.
 */
package com.tordazo.name.activities;

import android.app.AlertDialog;
import android.view.View;

import com.tordazo.name.R;

final class RateClickListener implements View.OnClickListener {
    final MainMenuActivity mainMenu;

    RateClickListener(MainMenuActivity mainMenu) {
        this.mainMenu = mainMenu;
    }

    @Override
    public void onClick(View v) {
        final AlertDialog.Builder alert = new AlertDialog.Builder(mainMenu);
        alert.setTitle(R.string.rate_dialog_title);
        alert.setMessage(R.string.rate_dialog_message);
        alert.setPositiveButton(R.string.go_google_play, new GooglePlayListener(this));
        alert.setNegativeButton(R.string.cancel, new RateCancelListener(this));
        alert.show();
    }
}
