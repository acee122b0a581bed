/*
 * run reads the static UpdateDialogManager.dialog, so that dialog must be set before the action
 * runs, or run throws.
 */
package com.ralterel.sdk;

/**
 * Work UpdateDialogManager posts to the main thread; its only kind, 19, shows
 * UpdateDialogManager.dialog.
 */
public final class DeferredAction implements Runnable {
    public final int kind;
    public final UpdateDialogManager manager;

    public DeferredAction(int kind, UpdateDialogManager manager) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public void run() {
        UpdateDialogManager.dialog.show();
    }
}
