/*
 * Runnable whose kind picks one of two jobs on target. The target must be a MainActivity for kind
 * 0 and an ImageShareController for any other kind, or the cast throws ClassCastException.
 */
package com.ralterel.sdk;

import ai.welvalio.app.MainActivity;

/**
 * Kind 0 ends MainActivity's back-press exit window; kind 1 closes the 3104 save picker of the
 * ImageShareController target.
 */
public final class IndexedAction implements Runnable {
    public final int kind;
    public final Object target;

    public IndexedAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 0) {
            ((MainActivity) target).exitPending = false;
        } else {
            ((ImageShareController) target).activity.finishActivity(3104);
        }
    }
}
