/*
 * Runnable that passes the currently selected items of both indexer galleries to
 * onIndexersSelected. It uses their state at run time rather than when it was posted.
 */
package com.tordazo.name.activities.base;

final class TwoIndexersLoadTask implements Runnable
{
    final DetailsWithTwoIndexersActivity activity;

    TwoIndexersLoadTask(DetailsWithTwoIndexersActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        activity.onIndexersSelected(activity.indexerGallery1.getSelectedItem(),
                                    activity.indexerGallery2.getSelectedItem());
    }
}
