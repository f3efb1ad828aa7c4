/*
 * Click handler that ignores which view was clicked and calls BaseActivity.share with false on the
 * activity it was built with.
 */
package com.tordazo.name.activities.base;

import android.view.View;

/**
 * Calls share with false; what the flag means is decided in BaseActivity.share.
 */
final class ShareClickListener implements View.OnClickListener
{
    final BaseActivity activity;

    ShareClickListener(BaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.share(false);
    }
}
