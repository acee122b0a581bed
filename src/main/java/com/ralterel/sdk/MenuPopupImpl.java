/*
 * Abstract popup that stores one PopupCallback; setCallback replaces any earlier one and also
 * accepts null.
 */
package com.ralterel.sdk;

/**
 * Base of the menu popups; keeps the callback it is given.
 */
public abstract class MenuPopupImpl implements MenuItemModel {
    public PopupCallback callback;

    public void setCallback(PopupCallback callback) {
        this.callback = callback;
    }
}
