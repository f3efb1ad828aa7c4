/*
 * Mutable holder of three fields. Its number reads 0 until it is assigned.
 */
package com.tordazo.name.activities;

/**
 * Plain holder with public fields for one kiology result. Type and description stay null until
 * assigned.
 */
public final class KioResult {
    public int number;
    public String type;
    public String[] description;
}
