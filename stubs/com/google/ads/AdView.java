/*
 * Behaves exactly as a text view inflated from XML.
 */
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the ad network's banner view, which is not rebuilt here. The layout ad_view makes
 * it a plain grey strip with a word on it, so the screens can inflate, measure and snapshot the
 * one shared ad view; it loads and shows no ads.
 */
public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
