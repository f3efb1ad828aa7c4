/*
 * Runnable that DetailsIndexerSelectionListener reuses. It keeps the last selected indexer
 * position and, when run, passes that position's value from the activity's indexer adapter to
 * onIndexerSelected.
 */
package com.tordazo.name.activities.base;

final class DetailsIndexerSelectTask implements Runnable
{
    final DetailsWithIndexerActivity activity;

    private int position;

    DetailsIndexerSelectTask(DetailsWithIndexerActivity activity)
    {
        this.activity = activity;
        this.position = 0;
    }

    public final void setPosition(int position)
    {
        this.position = position;
    }

    @Override
    public final void run()
    {
        activity.onIndexerSelected(activity.indexerAdapter.getValue(position));
    }
}
