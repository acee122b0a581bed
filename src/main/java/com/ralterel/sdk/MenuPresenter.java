/*
 * Abstract popup owner that holds the style, context, anchor and menu for a popup, plus the popup
 * currently shown. popup stays null until a subclass sets it, and onDismiss clears it again, so
 * getPopup returns null before the first show and after each dismissal. anchorView and
 * dropDownGravity are the only settings that can change after construction.
 */
package com.ralterel.sdk;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

/**
 * Base of the menu popup helpers; stores the menu, anchor and style it is handed.
 */
public abstract class MenuPresenter implements PopupOwner {
    public final int popupStyleAttr;
    public final int popupStyleRes;
    public final Context context;
    public View anchorView;
    public final MenuModel menu;
    public final boolean overflowOnly;
    /**
     * Starts as Gravity.START until someone changes it.
     */
    public int dropDownGravity = Gravity.START;
    public PopupCallback presenterCallback;
    public MenuPopupImpl popup;

    public MenuPresenter(int popupStyleAttr, int popupStyleRes, Context context, View anchorView, MenuModel menu, boolean overflowOnly) {
        this.popupStyleAttr = popupStyleAttr;
        this.popupStyleRes = popupStyleRes;
        this.context = context;
        this.anchorView = anchorView;
        this.menu = menu;
        this.overflowOnly = overflowOnly;
    }

    @Override
    public MenuItemModel getPopup() {
        return popup;
    }

    public void onDismiss() {
        popup = null;
    }
}
