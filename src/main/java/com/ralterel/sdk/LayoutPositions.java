/*
 * Finds an item view's index among its parent's children.
 */
package com.ralterel.sdk;

import android.view.View;
import android.view.ViewGroup;

public final class LayoutPositions {
    /** The position of an item view in its list, which lays out every item as a child in order. */
    public static int positionOf(View view) {
        // Throws if the view has no ViewGroup parent, and gives -1 when the parent does not hold
        // the view.
        return ((ViewGroup) view.getParent()).indexOfChild(view);
    }
}
