/*
 * Content URI of the by_sign table, resolved by DataProvider's URI matcher.
 */
package com.tordazo.name.db;

import android.net.Uri;

public final class BySignTable {
    public static final Uri CONTENT_URI = AuthorityUri.AUTHORITY_URI.buildUpon().appendEncodedPath("table/by_sign").build();
}
