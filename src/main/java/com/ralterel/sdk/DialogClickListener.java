/*
 * Binds a fixed action code to a click, so each control gets its own instance; the clicked view is
 * ignored.
 */
package com.ralterel.sdk;

import android.view.View;

/**
 * One of the dialog's controls: action is DialogCallback.REJECT, ACCEPT or CLOSE.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final DialogCallback callback;
    public final int action;

    public DialogClickListener(DialogCallback callback, int action) {
        this.callback = callback;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        callback.onDialogAction(action);
    }
}
