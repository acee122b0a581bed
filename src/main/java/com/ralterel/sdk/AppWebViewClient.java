/*
 * Routes WebView navigation and error callbacks into the hosting MainActivity's loading-overlay
 * controller, image-share session, edge-to-edge state and pending permission request. The mode
 * field picks the behaviour. Mode 2, the one-argument constructor's default, does all the
 * app-specific work. Other modes defer to WebViewClient in every callback except the request-based
 * onReceivedError, where modes 0 and 1 only log and every other mode handles main-frame failures.
 * A navigation runs onPageStarted first, which resets per-page state, issues the session id and
 * denies any stale permission request. onPageCommitVisible and onPageFinished then mark the page
 * visible or loaded. Error callbacks offer main-frame failures to the controller before any
 * fallback.
 */
package com.ralterel.sdk;

import ai.welvalio.app.MainActivity;
import ai.welvalio.app.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.UUID;

public  final class AppWebViewClient extends WebViewClient {
    /**
     * Public and mutable, so behaviour can be switched after construction; each callback reads it
     * at call time.
     */
    public int mode;
    public final MainActivity activity;

    public AppWebViewClient(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Defaults to mode 2, the only mode that touches the activity's overlay, share session and
     * edge-to-edge state.
     */
    public AppWebViewClient(MainActivity activity) {
        this(activity, 2);
    }

    /**
     * In mode 2, resource loads are swallowed without calling super; every other mode keeps the
     * default behaviour.
     */
    public void onLoadResource(final WebView webView, final String url) {
        switch (mode) {
            case 2:
                break;
            default:
                super.onLoadResource(webView, url);
                break;
        }
    }

    @Override
    public void onPageCommitVisible(final WebView webView, final String url) {
        switch (mode) {
            case 2: {
                super.onPageCommitVisible(webView, url);
                // The overlay is optional. When it is present, its controller is used without a
                // null check, so a non-null overlay must carry one.
                WebPageHost holder = activity.loadingOverlay;
                if(holder!=null){
                    WebPageController controller = holder.controller;
                    controller.onPageVisible(url);
                }
                if (activity.shareController != null) {
                    ImageShareController session = activity.shareController;
                    // The main page is marked loaded only when the committed URL equals the share
                    // WebView's current URL. updateForUrl runs whether or not they match.
                    if (url != null && url.equals(session.webView.getUrl())) {
                        session.mainPageLoaded = true;
                    }
                    session.updateForUrl(url);
                }
                // Runs both here and in onPageFinished for the same WebView, so each navigation
                // reaches it twice.
                EdgeToEdgeHelper.onPageLoaded(activity,webView);
                return;
            }
            default:
                super.onPageCommitVisible(webView, url);
                return;
        }
    }

    @Override
    public void onPageFinished(final WebView webView, final String url) {
        switch (mode) {
            case 2: {
                super.onPageFinished(webView, url);
                WebPageHost holder = activity.loadingOverlay;
                if(holder!=null){
                    WebPageController controller = holder.controller;
                    // The readiness check is scheduled with zero delay only while a load is
                    // active, the URL passes isAllowedUrl, and neither a failure nor teardown has
                    // been recorded.
                    if (controller.loadActive && WebPageController.isAllowedUrl(url) && !controller.loadFailed && !controller.destroyed) {
                        controller.scheduleCheck(0L);
                    }
                }
                if (activity.shareController != null) {
                    ImageShareController session = activity.shareController;
                    if (url != null && url.equals(session.webView.getUrl())) {
                        session.mainPageLoaded = true;
                    }
                    session.updateForUrl(url);
                }
                EdgeToEdgeHelper.onPageLoaded(activity,webView);
                return;
            }
            default:
                super.onPageFinished(webView, url);
                return;
        }
    }

    @Override
    public void onPageStarted(final WebView webView, final String url, final Bitmap favicon) {
        switch (mode) {
            case 2: {
                super.onPageStarted(webView, url, favicon);
                WebPageHost holder = activity.loadingOverlay;
                if(holder!=null){
                    WebPageController controller = holder.controller;
                    // With no active load, the controller is left alone. A disallowed URL resets
                    // it. An allowed URL counts another start and clears any earlier page error
                    // before the controller is notified.
                    if (controller.loadActive) {
                        if (!WebPageController.isAllowedUrl(url)) {
                            controller.reset();
                        } else {
                            controller.startCount++;
                            controller.pageError = false;
                            controller.onPageStarted(url);
                        }
                    }
                }
                if (activity.shareController != null) {
                    ImageShareController session = activity.shareController;
                    // Session state is reset on every navigation. The pending request is flagged
                    // cancelled before the same request is handed to the ImageSaveTask.
                    session.nonce = "";
                    session.loaded = false;
                    session.mainPageLoaded = false;
                    ImageShareRequest pending = session.currentRequest;
                    if (pending != null) {
                        pending.cancelled = true;
                    }
                    if (session.pendingSaveRequest != null) {
                        // Closes any activity started for result with request code 3104 while a
                        // save request is still pending.
                        session.activity.finishActivity(3104);
                    }
                    if (!session.closed) {
                        // The task is queued even when pending is null. A closed session queues
                        // nothing.
                        session.executor.execute(new ImageSaveTask(session, pending, 0));
                    }
                    // A fresh session id is issued only for URLs that MainActivity.isTrustedUrl
                    // accepts; all others keep the empty id.
                    if (MainActivity.isTrustedUrl(Uri.parse(url))) {
                        session.nonce = UUID.randomUUID().toString();
                    }
                }

                // The chrome client is reattached on every mode-2 navigation.
                webView.setWebChromeClient(activity.chromeClient);
                ActivityEdgeState state = EdgeToEdgeHelper.stateByActivity.get(activity);
                if (state != null) {
                    // The injection generation is incremented and the readiness, CSS and injection
                    // flags are cleared, so per-page edge-to-edge state starts over for the new
                    // document. Padding is then reapplied at once.
                    state.webViewRef = new WeakReference<>(webView);
                    state.injectionGeneration++;
                    state.pageReady = false;
                    state.cssApplied = false;
                    state.injecting = false;
                    state.appliedCss = null;
                    EdgeToEdgeHelper.applyInsetsPadding(state);
                }

                // A permission request left over from the previous page is denied and cleared, so
                // it cannot be granted to the new page.
                PermissionRequest request = activity.permissionRequest;
                if (request != null)
                {
                    request.deny();
                    activity.permissionRequest = null;
                }
                return;
            }
            default:
                super.onPageStarted(webView, url, favicon);
                return;
        }
    }

    @Override
    public void onReceivedError(final WebView webView, final WebResourceRequest request, final WebResourceError error) {
        switch (mode) {
            // Modes 0 and 1 only log, for every failing request, main frame or not.
            case 0: {
                super.onReceivedError(webView, request, error);
                Log.e("WEBVIEW_ERROR", "Error: " + error);
                return;
            }
            case 1: {
                super.onReceivedError(webView, request, error);
                Log.e("WEBVIEW_ERROR", "Error: " + error);
                return;
            }
            default:
                super.onReceivedError(webView, request, error);
                // Subresource errors stop here. If the controller handles a main-frame error,
                // nothing else happens. Otherwise the loading view is hidden.
                if(request.isForMainFrame()) {
                    WebPageHost holder = activity.loadingOverlay;
                    if (holder != null && holder.controller.handleError()) return;
                    activity.findViewById(R.id.page_loading).setVisibility(View.GONE);
                    ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                    // The bundled error page is loaded only when there is no usable network and
                    // the description is one of the two listed codes. For example, no active
                    // network plus ERR_INTERNET_DISCONNECTED shows error.html, while a failure
                    // with the network up only hides the spinner.
                    if ((cm.getActiveNetworkInfo() == null || !cm.getActiveNetworkInfo().isAvailable() || !cm.getActiveNetworkInfo().isConnected()))
                        if (error.getDescription().equals("net::ERR_NAME_NOT_RESOLVED") || error.getDescription().equals("net::ERR_INTERNET_DISCONNECTED"))
                            activity.webView.loadUrl("file:///android_asset/error.html");
                }
                return;
        }
    }

    /**
     * The controller is reached only below API 23, where the request-based overload is not
     * delivered, so one failure is not handled twice.
     */
    public void onReceivedError(final WebView webView, final int errorCode, final String description, final String failingUrl) {
        switch (mode) {
            case 2:
                super.onReceivedError(webView, errorCode, description, failingUrl);
                if (Build.VERSION.SDK_INT < 23) {
                    WebPageHost holder = activity.loadingOverlay;
                    if (holder != null) {
                        holder.controller.handleError();
                    }
                }
                return;
            default:
                super.onReceivedError(webView, errorCode, description, failingUrl);
                return;
        }
    }

    /**
     * HTTP error statuses on the main frame count as failures for the controller. The return value
     * of handleError is ignored here, unlike in the request-based onReceivedError.
     */
    public void onReceivedHttpError(final WebView webView, final WebResourceRequest request, final WebResourceResponse errorResponse) {
        switch (mode) {
            case 2:
                super.onReceivedHttpError(webView, request, errorResponse);
                if (request.isForMainFrame()) {
                    WebPageHost holder = activity.loadingOverlay;
                    if (holder != null) {
                        holder.controller.handleError();
                    }
                }
                return;
            default:
                super.onReceivedHttpError(webView, request, errorResponse);
                return;
        }
    }

    /**
     * Mode 2 takes over every navigation and returns true. A URL containing noSession restarts the
     * activity with its original intent. Any other URL loads in the same WebView, with a Referer
     * header added unless the lowercased URL contains the portal domain.
     */
    public boolean shouldOverrideUrlLoading(final WebView webView, final WebResourceRequest request) {
        switch (mode) {
            case 2:
                if(request.getUrl().toString().contains("noSession")) {
                    activity.finish();
                    activity.startActivity(activity.getIntent());
                } else {

                    final HashMap<String, String> map = new HashMap<>();
                    // Any exception while inspecting the URL is ignored, and the page then loads
                    // with whatever headers were already added.
                    try {
                        if (!request.getUrl().toString().toLowerCase().contains("portal.example")) { map.put("Referer", "https://portal.example"); }
                    } catch (final Exception ignored) {
                    }
                    webView.loadUrl(request.getUrl().toString(), map);
                }
                return true;
            default:
                return super.shouldOverrideUrlLoading(webView, request);
        }
    }

    /**
     * The string overload does the same noSession restart but loads other URLs without extra
     * headers.
     */
    public boolean shouldOverrideUrlLoading(final WebView webView, final String url) {
        switch (mode) {
            case 2:
                if(url.contains("noSession")) {
                    activity.finish();
                    activity.startActivity(activity.getIntent());
                } else {
                    webView.loadUrl(url);
                }
                return true;
            default:
                return super.shouldOverrideUrlLoading(webView, url);
        }
    }
}
