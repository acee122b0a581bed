/*
 * A single query for whether the popup is showing.
 */
package com.ralterel.sdk;

/**
 * A menu popup as seen by its item views.
 */
public interface MenuItemModel {
    boolean isShowing();
}
