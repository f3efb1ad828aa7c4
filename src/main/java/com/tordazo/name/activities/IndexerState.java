/*
 * Three mutable, zero-based gallery positions. The defaults are one less than day 15 and month 7,
 * and year position 70 stands for 2000.
 */
package com.tordazo.name.activities;

public final class IndexerState {
    public int dayPosition;
    public int monthPosition;
    public int yearPosition;

    /**
     * Starting day, month and year gallery positions, 15 July 2000. All fields are public and may
     * be overwritten.
     */
    public IndexerState() {
        dayPosition = 14;
        monthPosition = 6;
        yearPosition = 70;
    }

}
