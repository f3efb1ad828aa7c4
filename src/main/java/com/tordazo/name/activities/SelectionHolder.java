/*
 * Mutable int box for a selected position, starting at 0, shareable by reference.
 */
package com.tordazo.name.activities;

public final class SelectionHolder {
	public int position = 0;
}
