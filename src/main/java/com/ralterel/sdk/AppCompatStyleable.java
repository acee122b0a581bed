/*
 * obtainStyledAttributes needs the ids sorted; each attribute's position here is its index in the
 * returned TypedArray.
 */
package com.ralterel.sdk;

/**
 * Attribute sets read by the view helpers, in ascending id order.
 */
public final class AppCompatStyleable {
    public static final int[] backgroundHelperAttrs = {android.R.attr.background, android.R.attr.backgroundTint, android.R.attr.backgroundTintMode};
}
