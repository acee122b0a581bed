/*
 * A popup for an ActionMenuController's menus, working in one of two modes set by its constructor.
 * Mode 0 shows a submenu; mode 1 shows the overflow menu anchored to the overflow button with END
 * gravity. Both take the controller's popupCallback. When dismissed, each clears the controller
 * field that points to it before the base class handles the dismissal.
 */
package com.ralterel.sdk;

import ai.welvalio.app.R;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

public final class OverflowMenuPopup extends MenuPresenter {
    public final int mode;
    public final ActionMenuController presenter;

    public OverflowMenuPopup(ActionMenuController controller, Context context, SubMenuModel subMenu, View view) {
        super(R.attr.actionOverflowMenuStyle, 0, context, view, subMenu, false);
        this.mode = 0;
        this.presenter = controller;
        // A submenu whose item is not an action button is anchored to the overflow button, or to
        // the menu view when there is no overflow button.
        if (!subMenu.item.isActionButton()) {
            View overflowButton = controller.overflowButton;
            this.anchorView = overflowButton == null ? controller.menuView : overflowButton;
        }
        // The callback is stored for later, and it is also passed on at once if the popup already
        // exists.
        PopupCallback callback = this.presenterCallback = controller.popupCallback;
        MenuPopupImpl popup = this.popup;
        if (popup != null) {
            popup.setCallback(callback);
        }
    }

    public OverflowMenuPopup(ActionMenuController controller, Context context, MenuModel menu, OverflowButtonView overflowButton) {
        super(R.attr.actionOverflowMenuStyle, 0, context, overflowButton, menu, true);
        this.mode = 1;
        this.presenter = controller;
        this.dropDownGravity = Gravity.END;
        PopupCallback callback = this.presenterCallback = controller.popupCallback;
        MenuPopupImpl popup = this.popup;
        if (popup != null) {
            popup.setCallback(callback);
        }
    }

    @Override // com.ralterel.sdk.MenuPresenter
    public final void onDismiss() {
        switch (this.mode) {
            case 0:
                this.presenter.actionButtonPopup = null;
                super.onDismiss();
                return;
            // Mode 1 also closes the whole menu, passing true, before it clears overflowPopup.
            default:
                MenuModel menu = this.presenter.menu;
                if (menu != null) {
                    menu.close(true);
                }
                this.presenter.overflowPopup = null;
                super.onDismiss();
                return;
        }
    }
}
