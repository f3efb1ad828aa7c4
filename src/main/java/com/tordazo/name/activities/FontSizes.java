package com.tordazo.name.activities;

public final class FontSizes {
    public int titleSize;
    public int textSize;
    public int margin;

    /**
     * Starting values only. All fields are public and may be overwritten.
     */
    public FontSizes() {
        titleSize = 14;
        textSize = 6;
        margin = 70;
    }

}
