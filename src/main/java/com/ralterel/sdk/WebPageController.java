package com.ralterel.sdk;

import ai.welvalio.app.R;

import android.os.SystemClock;
import android.view.View;

import java.net.URI;

/**
 * Controller for the startup WebView load: schedules page checks, shows the
 * preparing overlay, retries once without cache and shows an error message
 * when loading fails.
 */
public final class WebPageController {

    // ── Collaborator ───────────────────────────────────────────────────────

    public final WebPageHost host;

    // ── Load-generation token ──────────────────────────────────────────────

    /** Incremented on every startLoad(), reset() and showLoadingOrError(). */
    public int generation;

    // ── Typed Runnables (1 = check, 2 = fallback) ─────────────────────────────

    public final PageTask checkTask    = new PageTask(this, 1);
    public final PageTask fallbackTask = new PageTask(this, 2);

    // ── State ──────────────────────────────────────────────────────────────

    /** The most-recently loaded URL (set by {@link #startLoad}). */
    public String currentUrl;
    /** True when {@link #startLoad} is active and no terminal event has fired. */
    public boolean loadActive;

    public boolean reloading, paused, loadFailed;
    public boolean spinnerShown;
    public boolean loadStarted;
    public boolean timeoutScheduled;
    public boolean pendingFinish;
    public boolean destroyed;

    /** Number of times {@link #showLoadingOrError} ran during this load. */
    public int retryCount;

    /** Page starts on allowed URLs counted by AppWebViewClient; pageError marks a main-frame error on the current page. */
    public int startCount;
    public boolean pageError;

    public long nextCheckTime, hardDeadline;

    /** Time base used by {@link #onPageStarted} while the activity is paused. */
    public long pausedUptime;

    // ── Constants ──────────────────────────────────────────────────────────

    static final long HARD_DEADLINE_MS   = 12_000;
    static final long LOCAL_AFTER_MS      = 8_000;

    // ── Constructor ────────────────────────────────────────────────────────

    public WebPageController(WebPageHost host) {
        this.host = host;
    }

    // ── URL allowlist ───────────────────────────────────────────────────────

    /** Accepts only https URLs on the app hosts, with the known paths and query keys and no fragment. */
    public static boolean isAllowedUrl(String url) {
        // Null, unparsable or relative input lands in the catch and is rejected rather than
        // thrown.
        try {
            URI u = new URI(url);
            if (!"https".equalsIgnoreCase(u.getScheme())) return false;
            if (u.getUserInfo() != null) return false;
            // An absent port reads as -1, so only an implicit port or an explicit 443 passes.
            if (u.getPort() != -1 && u.getPort() != 443) return false;
            String host = u.getHost();
            if (!("webapp.example".equalsIgnoreCase(host) || "www.webapp.example".equalsIgnoreCase(host)
                    || "stage.webapp.example".equalsIgnoreCase(host) || "www.stage.webapp.example".equalsIgnoreCase(host)))
                return false;
            String p = u.getRawPath();
            if (!("".equals(p) || "/".equals(p) || "/splash".equals(p) || "/onboarding".equals(p)
                    || p.matches("/sessions(?:/[A-Za-z0-9_-]+)?/?"))) return false;
            // A bare "?" gives an empty query whose single empty key is not in the list, so it is
            // rejected.
            String q = u.getRawQuery();
            if (q != null)
                for (String pair : q.split("&")) {
                    String k = pair.split("=", 2)[0];
                    if (!("pwa".equals(k) || "s".equals(k) || "referralCode".equals(k))) return false;
                }
            // A trailing "#" yields an empty, non-null fragment and is rejected too.
            return u.getRawFragment() == null;
        } catch (Exception e) {
            return false;
        }
    }

    // ── Reset ───────────────────────────────────────────────────────────────

    /** Ends the active load and cancels all pending callbacks. */
    public final void reset() {
        // Once the host is destroyed, only the flags and pending callbacks are reset; the WebView
        // and statusView are left alone.
        spinnerShown = false;
        loadFailed = false;
        loadActive = false;
        generation++;
        host.cancel(checkTask);
        host.cancel(fallbackTask);
        if (!host.destroyed) {
            host.webView.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_DEFAULT);
            host.statusView.setVisibility(View.GONE);
        }
    }

    // ── Back press ──────────────────────────────────────────────────────────

    /**
     * @return {@code true} when the back press was consumed (host Activity
     *         must take no further cancel action).
     */
    public final boolean handleBack() {
        if (!loadActive) return false;
        // A paused load is not interrupted; the press is recorded in pendingFinish and consumed.
        if (paused) { pendingFinish = true; return true; }
        if (spinnerShown || reloading) return true;
        // The first press on a live load goes to the spinner-and-fallback path. Later presses are
        // consumed while the spinner or a reload is in progress.
        showLoadingOrError();
        return true;
    }

    // ── Page-start hook ─────────────────────────────────────────────────────

    public final void onPageStarted(String url) {
        if (!loadActive || !isAllowedUrl(url) || spinnerShown) return;
        loadStarted = true;
        // The check time is fixed once per load attempt; reloadPage clears timeoutScheduled so the
        // next page start sets it again.
        if (!timeoutScheduled) {
            timeoutScheduled = true;
            long clock = paused ? pausedUptime : SystemClock.uptimeMillis();
            // Capped at hardDeadline. For example, with a start at 1000 (deadline 13000) and a
            // page start at 6000, min(14000, 13000) = 13000.
            nextCheckTime = Math.min(clock + LOCAL_AFTER_MS, hardDeadline);
        }
        if (!paused) scheduleCheck(0);
    }

    /** The page is shown: an active load on an allowed URL ends and the overlay is hidden, unless it is an error page. */
    public final void onPageVisible(String url) {
        if (loadActive && !destroyed && !pageError && isAllowedUrl(url)) reset();
    }

    /**
     * @return {@code true} when a main-frame error of the active load was taken here; the
     *         retry path of {@link #showLoadingOrError} then runs (after resume when paused).
     */
    public final boolean handleError() {
        if (!loadActive || destroyed) return false;
        pageError = true;
        if (paused) pendingFinish = true;
        else if (!spinnerShown) showLoadingOrError();
        return true;
    }

    // ── Deadline / error UI ────────────────────────────────────────────────

    public final void showLoadingOrError() {
        generation++;
        loadStarted = false;
        host.cancel(checkTask);
        // Holds the count before this call, so only the first call can take the spinner branch.
        int previousRetries = retryCount++;
        // The 100 ms margin matches the fallbackTask delay, so the fallback runs before the
        // deadline.
        boolean hasTime = SystemClock.uptimeMillis() + 100L < hardDeadline;
        if (previousRetries == 0 && hasTime) {
            spinnerShown = true;
            host.activity.findViewById(R.id.page_loading).setVisibility(View.GONE);
            host.statusView.message.setText("در حال آماده\u200cسازی برنامه…");
            host.statusView.progress.setVisibility(View.VISIBLE);
            host.statusView.retryButton.setVisibility(View.GONE);
            host.statusView.setVisibility(View.VISIBLE);
            host.statusView.bringToFront();
            host.handler.postDelayed(fallbackTask, 100L);
        } else {
            // Terminal failure: the load ends, and the cache mode is restored after any no-cache
            // retry.
            loadActive = false;
            spinnerShown = false;
            host.cancel(fallbackTask);
            loadFailed = true;
            host.webView.stopLoading();
            host.webView.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_DEFAULT);
            host.activity.findViewById(R.id.page_loading).setVisibility(View.GONE);
            host.statusView.progress.setVisibility(View.GONE);
            host.statusView.message.setText("بارگذاری انجام نشد. اتصال اینترنت را بررسی کنید.");
            host.statusView.retryButton.setVisibility(View.VISIBLE);
            host.statusView.setVisibility(View.VISIBLE);
            host.statusView.bringToFront();
        }
    }

    // ── Reload handling ─────────────────────────────────────────────────────

    public final void reloadPage() {
        if (!loadActive || paused || destroyed) return;
        // Runs only after showLoadingOrError has shown the spinner. Clearing it first keeps a
        // second call from reloading again.
        if (!spinnerShown) return;
        spinnerShown = false;
        if (SystemClock.uptimeMillis() >= hardDeadline) { showLoadingOrError(); return; }
        // While this is set, handleBack consumes presses without triggering another fallback.
        reloading = true;
        timeoutScheduled = false;
        nextCheckTime = Math.min(SystemClock.uptimeMillis() + 3000L, hardDeadline);
        try {
            String url = currentUrl;
            if (!host.destroyed && !host.activity.isFinishing() && !host.activity.isDestroyed()) {
                host.webView.stopLoading();
                // The retry bypasses the cache so that a stale cached page is not served again.
                host.webView.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);
                host.webView.loadUrl(url);
            }
        } finally {
            // Cleared in finally so that a throwing loadUrl cannot leave back presses swallowed.
            reloading = false;
        }
        // A check is scheduled only if the load is still active after loadUrl returns.
        if (loadActive) scheduleCheck(PROBE_START_DELAY_MS);
    }

    // ── Probe scheduling ────────────────────────────────────────────────────

    private static final long PROBE_START_DELAY_MS = 250;

    public final void scheduleCheck(long delayMs) {
        // Any pending check is cancelled first, so repeated calls leave a single pending check.
        host.cancel(checkTask);
        host.handler.postDelayed(checkTask, delayMs);
    }

    // ── Public API ──────────────────────────────────────────────────────────

    /**
     * Resets state and re-commits the online start URL.
     */
    public final void startLoad(String startUrl) {
        if (destroyed || !isAllowedUrl(startUrl)) return;  // reject before side effects

        currentUrl = startUrl;
        loadActive = true;
        timeoutScheduled = false;
        pendingFinish = false;
        spinnerShown = false;
        loadStarted = false;
        paused = false;
        loadFailed = false;
        retryCount = 0;
        generation++;
        // The first check is due after 3 s and the overall deadline is 12 s. A start at 1000 gives
        // 4000 and 13000.
        nextCheckTime = SystemClock.uptimeMillis() + 3000L;
        hardDeadline = SystemClock.uptimeMillis() + HARD_DEADLINE_MS;

        host.activity.findViewById(R.id.page_loading).setVisibility(View.GONE);
        host.statusView.message.setText("در حال آماده\u200cسازی برنامه…");
        host.statusView.progress.setVisibility(View.VISIBLE);
        host.statusView.retryButton.setVisibility(View.GONE);
        host.statusView.setVisibility(View.VISIBLE);
        host.statusView.bringToFront();

        // This only arms state and the overlay, then posts the first check with no delay.
        scheduleCheck(0);
    }

}
