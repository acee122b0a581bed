/*
 * An ImageView with only a Context constructor, so it is built in code rather than inflated from
 * XML.
 */
package com.ralterel.sdk;

import android.content.Context;
import android.widget.ImageView;

/**
 * The button that opens a menu's overflow items.
 */
public final class OverflowButtonView extends ImageView {
    public OverflowButtonView(Context context) {
        super(context);
    }
}
