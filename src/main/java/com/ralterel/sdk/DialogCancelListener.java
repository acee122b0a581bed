/*
 * Adapter from DialogInterface.OnCancelListener to DialogCallback; the dialog argument is ignored,
 * so one callback instance can serve any dialog.
 */
package com.ralterel.sdk;

import android.content.DialogInterface;

/**
 * Reports a back press or outside touch on a cancelable dialog as DialogCallback.CANCEL.
 */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final DialogCallback callback;

    public DialogCancelListener(DialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        callback.onDialogAction(DialogCallback.CANCEL);
    }
}
