package com.tordazo.name.activities.base;

import android.view.View;

/**
 * Counterpart of NegativeToggleClickListener; calls share with true.
 */
final class PositiveToggleClickListener implements View.OnClickListener
{
    final BaseActivity activity;

    PositiveToggleClickListener(BaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.share(true);
    }
}
