/*
 * Mutable record shared by ActivityInsetsListener and EdgeToEdgeHelper; the views are held through
 * weak references, so this record alone does not keep them alive.
 */
package com.ralterel.sdk;

import android.view.View;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

/**
 * Edge-to-edge state of one activity: its views, the last insets and the safe-area CSS injection.
 */
public class ActivityEdgeState {
    public WeakReference<View> rootViewRef;
    public WeakReference<WebView> webViewRef;
    public SafeAreaInsets systemInsets;
    public int imeInset;
    /**
     * True once insets have been stored at least once; before that the inset fields hold no
     * dispatched values.
     */
    public boolean insetsReady;
    // Per page load: counted and cleared by AppWebViewClient on page start.
    public int injectionGeneration;
    public boolean pageReady;
    public boolean cssApplied;
    public boolean injecting;
    public String appliedCss;
}
