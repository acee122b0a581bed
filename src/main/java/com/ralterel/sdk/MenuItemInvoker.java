/*
 * Callback that invokes a MenuItemEntry and reports a boolean result.
 */
package com.ralterel.sdk;

public interface MenuItemInvoker {
    boolean invokeItem(MenuItemEntry item);
}
