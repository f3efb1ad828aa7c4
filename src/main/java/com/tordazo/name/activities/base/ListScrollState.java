package com.tordazo.name.activities.base;

/**
 * Mutable holder for the positions ListWithIndexerActivity saves and restores; both start at 0.
 */
public final class ListScrollState
{
    // indexer active items index
    public int indexerIndex = 0;
    // position of first item in list
    public int listFirstItem = 0;
}
