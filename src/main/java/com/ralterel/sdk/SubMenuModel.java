/*
 * A MenuModel that also holds the entry that opens it, which stays null until assigned.
 */
package com.ralterel.sdk;

/**
 * The menu opened by an item.
 */
public final class SubMenuModel extends MenuModel {
    public MenuItemEntry item;
}
