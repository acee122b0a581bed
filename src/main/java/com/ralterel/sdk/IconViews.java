/*
 * Keeps an icon's long-click and focus flags in step with the listeners it has.
 */
package com.ralterel.sdk;

import android.view.View;

public final class IconViews {
    /** An icon is long-clickable only with a listener, and focusable when it takes any click. */
    public static void applyLongClickListener(View icon, View.OnLongClickListener listener) {
        icon.setLongClickable(listener != null);
        icon.setFocusable(icon.hasOnClickListeners() || listener != null);
    }
}
