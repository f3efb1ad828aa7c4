/*
 * Content URI of the blood table, resolved by DataProvider's URI matcher.
 */
package com.tordazo.name.db;

import android.net.Uri;

public final class BloodTable {
    public static final Uri CONTENT_URI = AuthorityUri.AUTHORITY_URI.buildUpon().appendEncodedPath("table/blood").build();
}
