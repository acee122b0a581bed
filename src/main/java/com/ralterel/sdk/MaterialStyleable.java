/*
 * Attribute id array for reading the styling of calendar items.
 */
package com.ralterel.sdk;

import ai.welvalio.app.R;

/**
 * Attribute sets of the calendar pieces, in ascending id order.
 */
public final class MaterialStyleable {
    /**
     * obtainStyledAttributes needs the ids in ascending order, and each attribute's index is its
     * position here, from insetLeft at 0 to itemTextColor at 9. Any addition must keep the order
     * and shifts the indexes after it.
     */
    public static final int[] calendarItemAttrs = {android.R.attr.insetLeft, android.R.attr.insetRight, android.R.attr.insetTop, android.R.attr.insetBottom,
            R.attr.itemFillColor, R.attr.itemShapeAppearance, R.attr.itemShapeAppearanceOverlay, R.attr.itemStrokeColor, R.attr.itemStrokeWidth, R.attr.itemTextColor};
}
