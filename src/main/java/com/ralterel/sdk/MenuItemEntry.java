/*
 * Menu item holding whether it is shown as an action button.
 */
package com.ralterel.sdk;

/**
 * One menu item.
 */
public final class MenuItemEntry {
    public boolean actionButton;

    public boolean isActionButton() {
        return actionButton;
    }
}
