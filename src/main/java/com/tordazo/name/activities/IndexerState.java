package com.tordazo.name.activities;

public final class IndexerState {
    public int index1;
    public int index2;
    public int index3;

    /**
     * Starting day, month and year gallery positions, 15 July 2000. All fields are public and may
     * be overwritten.
     */
    public IndexerState() {
        index1 = 14;
        index2 = 6;
        index3 = 70;
    }

}
