/*
 * One entry for ListItemAdapter, holding the integer index it shows and reports.
 */
package com.tordazo.name.activities.base;

public final class ListItem
{
    public int index = 0;

    public ListItem(int index)
    {
        this.index = index;
    }
}
