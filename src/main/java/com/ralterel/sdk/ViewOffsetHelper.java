/*
 * Keeps a view at its recorded layout position, shifted vertically by offsetTop.
 */
package com.ralterel.sdk;

import android.view.View;

public final class ViewOffsetHelper {
    public int layoutLeft;
    public int layoutTop;
    public int offsetTop;
    public final View view;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    /**
     * Each delta is the target minus the current drift; for example, with layoutTop 100, offsetTop
     * 20 and a current top of 110, the vertical delta is 20 - 10 = 10.
     */
    public final void applyOffsets() {
        ViewPropertyStore.offsetTopAndBottom(view, this.offsetTop - (view.getTop() - this.layoutTop));
        ViewPropertyStore.offsetLeftAndRight(view, 0 - (view.getLeft() - this.layoutLeft));
    }
}
