/*
 * Base content URI on which every table URI and DataProvider's matcher are built.
 */
package com.tordazo.name.db;

import android.net.Uri;

public final class AuthorityUri {

    static final Uri AUTHORITY_URI = Uri.parse("content://com.tordazo.name.db");
}
