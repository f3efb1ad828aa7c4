/*
 * Content URI of the data table, which KeyValueStore reads and writes.
 */
package com.tordazo.name.db;

import android.net.Uri;

public final class DataTable {
    public static final Uri CONTENT_URI = AuthorityUri.AUTHORITY_URI.buildUpon().appendEncodedPath("table/data").build();
}
