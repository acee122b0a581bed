package com.ralterel.sdk;

import androidx.appcompat.view.menu.ActionMenuItemView;

/**
 * Forwards an ActionMenuItemView's touches to the popup of its menu item.
 */
public final class ActionMenuItemHolder extends ItemViewForwarder {

    public final ActionMenuItemView view;

	public ActionMenuItemHolder(ActionMenuItemView view) {
        super(view);
        this.view = view;
    }


    @Override
    public final MenuItemModel getItemData() {
        // Returns null when A is null or when the presenter has no buttonPopup.
        ItemPopupCallback itemImpl = view.A;
        if (itemImpl == null) return null;
        // This assumes A is a MenuBuilderHolder; any other type throws ClassCastException.
        PopupOwner menuPresenter = ((MenuBuilderHolder) itemImpl).presenter.actionButtonPopup;
        MenuItemModel model = null;
        if (menuPresenter != null) {
            model = menuPresenter.getPopup();
        }
        return model;
    }


    // Invokes the item and reports whether its popup is now showing.
    @Override
    public final boolean isItemVisible() {
        boolean isVisible = false;
        final ActionMenuItemView actionMenuItemView = view;
        MenuItemInvoker p = actionMenuItemView.y;
        // Returns false without checking the popup when y is null or invokeItem fails.
        if (p != null
             && p.invokeItem(actionMenuItemView.v)) {
            MenuItemModel model = getItemData();
            if (model != null && model.isShowing()) {
                isVisible = true;
            }
        }
        return isVisible;
    }


}
