package com.tordazo.name.activities.base;

/**
 * Holder for positions saved and restored across recreation; both start at 0.
 */
public final class TwoIndexersState
{
    // first gallery's position
    public int firstPosition = 0;
    // second gallery's position
    public int secondPosition = 0;
}
