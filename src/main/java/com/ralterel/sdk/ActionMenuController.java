/*
 * Plain holder, with no logic of its own, for one action menu's model, views, popup callback and
 * the two popups it may have open.
 */
package com.ralterel.sdk;

import android.view.View;

/**
 * State of an action menu: its menu, views, popup callback and open popups.
 */
public final class ActionMenuController {
    public MenuModel menu;
    public View menuView;
    public OverflowButtonView overflowButton;
    public PopupCallback popupCallback;
    public OverflowMenuPopup actionButtonPopup;
    public OverflowMenuPopup overflowPopup;
}
