/*
 * Holds one content URI constant, parsed once when the class loads.
 */
package com.ralterel.sdk;

import android.net.Uri;

public final class RegistryUris {
    public static final Uri CONTENT_URI = Uri.parse("content://com.ralterel.sdk.registry");
}
