/*
 * Runnable that IndexerSelectionListener reuses. It keeps the last selected indexer position and,
 * when run, asks the activity to load items for that position, passed boxed.
 */
package com.tordazo.name.activities.base;

final class ListIndexerSelectTask implements Runnable
{
    final ListWithIndexerActivity activity;

    private int position;

    ListIndexerSelectTask(ListWithIndexerActivity activity)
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
        activity.loadItemsForIndex(Integer.valueOf(position));
    }
}
