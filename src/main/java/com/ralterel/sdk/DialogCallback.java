/*
 * Action codes 0 to 3 below are the values onDialogAction receives.
 */
package com.ralterel.sdk;

/**
 * Receives what the user did with UpdateDialogManager's confirm dialog.
 */
public interface DialogCallback {
    int REJECT = 0;
    int ACCEPT = 1;
    int CLOSE = 2;
    int CANCEL = 3;

    void onDialogAction(int action);
}
