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
    public final MenuItemModel getPopup() {
        // Returns null when the popup callback is null or the presenter has no actionButtonPopup.
        ItemPopupCallback popupCallback = view.mPopupCallback;
        if (popupCallback == null) return null;
        // This assumes the popup callback is a MenuBuilderHolder; any other type throws
        // ClassCastException.
        PopupOwner menuPresenter = ((MenuBuilderHolder) popupCallback).presenter.actionButtonPopup;
        MenuItemModel model = null;
        if (menuPresenter != null) {
            model = menuPresenter.getPopup();
        }
        return model;
    }


    // Invokes the item and reports whether its popup is now showing.
    @Override
    public final boolean onForwardingStarted() {
        boolean isVisible = false;
        MenuItemInvoker itemInvoker = view.mItemInvoker;
        // Returns false without checking the popup when the item invoker is null or invokeItem
        // fails.
        if (itemInvoker != null
             && itemInvoker.invokeItem(view.mItemData)) {
            MenuItemModel model = getPopup();
            if (model != null && model.isShowing()) {
                isVisible = true;
            }
        }
        return isVisible;
    }


}
