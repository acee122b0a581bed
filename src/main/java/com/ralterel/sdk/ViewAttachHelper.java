/*
 * A static pass-through that asks the view to dispatch window insets again.
 */
package com.ralterel.sdk;

import android.view.View;

public final class ViewAttachHelper {
    public static void requestApplyInsets(View view) {
        view.requestApplyInsets();
    }
}
