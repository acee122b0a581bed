/*
 * Gives access to the popup's MenuItemModel.
 */
package com.ralterel.sdk;

public interface PopupOwner {
    MenuItemModel getPopup();
}
