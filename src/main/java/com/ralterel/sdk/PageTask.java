/*
 * One runnable serves both of WebPageController's delayed jobs, and kind picks which one runs. The
 * startup check can take one of three paths. It clears the controller once the page has finished
 * cleanly, or it shows the loading or error state once a deadline passes. Otherwise it reschedules
 * itself for the nearer deadline.
 */
package com.ralterel.sdk;

import android.os.SystemClock;

/** Kind 1 is the startup-load check, kind 2 the no-cache fallback reload. */
public final class PageTask implements Runnable {
    public final WebPageController controller;
    public final int kind;

    public PageTask(WebPageController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public final void run() {
        WebPageController c = controller;
        // The fallback reload runs without any of the state checks below.
        if (kind == 2) {
            c.reloadPage();
            return;
        }
        // The fallback owns the load while the spinner is shown.
        if (!c.loadActive || c.destroyed || c.host.destroyed || c.paused || c.spinnerShown) return;
        if (c.loadStarted && !c.pageError && c.host.webView.getProgress() >= 100) {
            c.reset();
            return;
        }
        long now = SystemClock.uptimeMillis();
        // Times are in uptimeMillis. Example: now 1000, nextCheckTime 1500 and hardDeadline 3000
        // give scheduleCheck(500).
        if (now >= c.nextCheckTime || now >= c.hardDeadline) {
            c.showLoadingOrError();
        } else {
            c.scheduleCheck(Math.min(c.nextCheckTime, c.hardDeadline) - now);
        }
    }
}
