package com.ralterel.sdk;

/**
 * Gives an action menu item view the popup of its item.
 */
public abstract class ItemPopupCallback {
}
