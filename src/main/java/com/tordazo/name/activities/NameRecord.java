package com.tordazo.name.activities;

/**
 * Plain holder with public fields. Title and tags stay null until assigned.
 */
public final class NameRecord {
    public int position;
    public String title;
    public String[] tags;
}
