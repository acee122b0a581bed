/*
 * Base class bound to a source view; subclasses say which popup it forwards to and whether
 * forwarding started.
 */
package com.ralterel.sdk;

import android.view.View;

/**
 * Base of the listeners that forward an item view's touches to its popup.
 */
public abstract class ItemViewForwarder {
    public final View source;

    public ItemViewForwarder(View source) {
        this.source = source;
    }

    public abstract MenuItemModel getPopup();

    public abstract boolean onForwardingStarted();
}
