/*
 * Content URI of the kio table, resolved by DataProvider's URI matcher.
 */
package com.tordazo.name.db;

import android.net.Uri;

public final class KioTable {
    public static final Uri CONTENT_URI = AuthorityUri.AUTHORITY_URI.buildUpon().appendEncodedPath("table/kio").build();
}
