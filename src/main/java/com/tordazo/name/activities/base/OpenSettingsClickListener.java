/*
 * Listener that opens SettingsActivity from any BaseActivity. It starts an explicit Intent built
 * with that activity as the context.
 */
package com.tordazo.name.activities.base;

import android.content.Intent;
import android.view.View;

import com.tordazo.name.activities.SettingsActivity;

final class OpenSettingsClickListener implements View.OnClickListener
{
    final BaseActivity activity;

    OpenSettingsClickListener(BaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        // open settings screen
        activity.startActivity(new Intent(activity, SettingsActivity.class));
    }
}
