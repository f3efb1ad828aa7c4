/*
 * Same delegation as ShareClickListener, differing only in the flag. The clicked view is ignored.
 */
package com.tordazo.name.activities.base;

import android.view.View;

/**
 * Counterpart of ShareClickListener; calls share with true.
 */
final class ShareVkClickListener implements View.OnClickListener
{
    final BaseActivity activity;

    ShareVkClickListener(BaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.share(true);
    }
}
