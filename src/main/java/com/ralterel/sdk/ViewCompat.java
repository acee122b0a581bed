/*
 * A static pass-through that sets a view's window-insets listener, replacing any earlier one.
 */
package com.ralterel.sdk;

import android.view.View;

public final class ViewCompat {
    public static void setOnApplyWindowInsetsListener(View view, View.OnApplyWindowInsetsListener listener) {
        view.setOnApplyWindowInsetsListener(listener);
    }
}
