/*
 * Shows one alert as soon as the activity is created, without setting a content view. The exit
 * button is handled by an ErrorExitListener that is given this activity.
 */
package com.tordazo.name.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.tordazo.name.R;

/**
 * Opened by CrashHandler after the process has exited. It tells the user that the app stopped with
 * an error, and its one button ends the process.
 */
public class ErrorActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.error_title);
        builder.setMessage(R.string.error_message);
        builder.setPositiveButton(R.string.btn_exit, new ErrorExitListener(this));
        // Back and outside touches cannot dismiss the dialog, so the exit button is the only way
        // to leave this screen.
        builder.setCancelable(false);
        builder.show();
    }
}
