package com.tordazo.name.activities.base;

/**
 * Holder for positions saved and restored across recreation; both start at 0.
 */
public final class TwoIndexersScrollState
{
    // indexer active items index
    public int indexerIndex = 0;
    // position of first item in list
    public int listFirstItem = 0;
}
