/*
 * Mutable boolean box, starting false, that callers can share and flip by reference.
 */
package com.tordazo.name.activities;

public final class FlagHolder {
    public boolean enabled = false;
}
