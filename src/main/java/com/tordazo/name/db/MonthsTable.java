/*
 * Content URI of the months table, resolved by DataProvider's URI matcher.
 */
package com.tordazo.name.db;

import android.net.Uri;

public final class MonthsTable {
    public static final Uri CONTENT_URI = AuthorityUri.AUTHORITY_URI.buildUpon().appendEncodedPath("table/months").build();
}
