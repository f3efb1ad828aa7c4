/*
 * Click handler for the main menu's exit control; it ends the process with status 0 rather than
 * finishing the activity.
 */
package com.tordazo.name.activities;

import android.view.View;

final class ExitClickListener implements View.OnClickListener {
    final MainMenuActivity mainMenu;

    ExitClickListener(MainMenuActivity mainMenu) {
        this.mainMenu = mainMenu;
    }

    @Override
    public void onClick(View v) {
        System.exit(0);
    }
}
