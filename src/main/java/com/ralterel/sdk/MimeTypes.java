/*
 * Validates image MIME types and normalizes them to one spelling.
 */
package com.ralterel.sdk;

import java.util.Locale;

public final class MimeTypes {
    /** Returns the MIME type BitmapFactory reports for a PNG, JPEG or WebP image; throws for any other. */
    public static String normalize(String mimeType) {
        // Example: " Image/JPG " becomes "image/jpg" and then "image/jpeg", while null becomes ""
        // and throws. Locale.ROOT keeps lowercasing the same in every locale.
        String type = mimeType == null ? "" : mimeType.trim().toLowerCase(Locale.ROOT);
        if ("image/jpg".equals(type)) {
            return "image/jpeg";
        }
        if ("image/png".equals(type) || "image/jpeg".equals(type) || "image/webp".equals(type)) {
            return type;
        }
        throw new IllegalArgumentException("Unsupported image type");
    }
}
