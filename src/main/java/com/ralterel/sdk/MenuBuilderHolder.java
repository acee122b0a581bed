/*
 * ItemPopupCallback that keeps a reference to its ActionMenuController.
 */
package com.ralterel.sdk;

public final class MenuBuilderHolder extends ItemPopupCallback {
    public final ActionMenuController presenter;

    public MenuBuilderHolder(ActionMenuController presenter) {
        this.presenter = presenter;
    }
}
