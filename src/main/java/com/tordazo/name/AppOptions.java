/*
 * Fixed option tables that settings point into by position. The order of each array is what a
 * stored index means, so reordering or inserting entries changes what existing saved settings
 * select.
 */
package com.tordazo.name;

/**
 * The choices offered by the settings screen. Settings store indexes into these arrays: fonts are
 * file names under the assets folder fonts/text/, sizes are dimension ids, backgrounds drawable
 * ids.
 */
public final class AppOptions {

    public static final String[] fonts = {"DejaVuSansMono.ttf", "DejaVuSans.ttf", "DejaVuSerif.ttf"};

    /**
     * Twelve entries, so valid size indexes run from 0 to 11; after 16 the steps go by two.
     */
    public static final int[] fontSizes = {R.dimen.font_size_10, R.dimen.font_size_11,
            R.dimen.font_size_12, R.dimen.font_size_13, R.dimen.font_size_14, R.dimen.font_size_15,
            R.dimen.font_size_16, R.dimen.font_size_18, R.dimen.font_size_20, R.dimen.font_size_22,
            R.dimen.font_size_24, R.dimen.font_size_26};

    public static final int[] backgrounds = {R.drawable.bg_white, R.drawable.bg_cream,
            R.drawable.bg_blue, R.drawable.bg_green};
}
