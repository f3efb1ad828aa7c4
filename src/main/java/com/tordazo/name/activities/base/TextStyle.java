/*
 * Styles passed to BaseActivity.applyStyle to choose how a text view looks.
 */
package com.tordazo.name.activities.base;

public enum TextStyle {TITLE, TEXT, PLANET, INDEXER_ITEM}
