/*
 * On each insets dispatch it records the bar and cutout insets plus the keyboard height into the
 * shared state, then asks EdgeToEdgeHelper to pad the root and then to inject the safe-area CSS.
 */
package com.ralterel.sdk;

import android.app.Activity;
import android.graphics.Insets;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

/**
 * Stores the system-bar and keyboard insets dispatched to an activity's root view, pads the root
 * with them and injects the safe-area CSS once the page is ready.
 */
public class ActivityInsetsListener implements View.OnApplyWindowInsetsListener {
    private final ActivityEdgeState state;
    private final Activity activity;

    // kind 0 is the activity's root view, the only kind there is.
    public ActivityInsetsListener(ActivityEdgeState state, int kind, Activity activity) {
        this.state = state;
        this.activity = activity;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        if (Build.VERSION.SDK_INT >= 30) {
            // Combining the type masks yields one Insets taking the larger value on each side, so
            // content clears a notch as well as the bars.
            Insets bars = insets.getInsets(WindowInsets.Type.systemBars() | WindowInsets.Type.displayCutout());
            state.systemInsets = new SafeAreaInsets(bars.left, bars.top, bars.right, bars.bottom);
            // Only the bottom edge is kept, as the keyboard height in pixels; it is 0 while the
            // keyboard is hidden.
            state.imeInset = insets.getInsets(WindowInsets.Type.ime()).bottom;
        } else {
            // Before API 30 the keyboard is part of the system window bottom inset.
            state.systemInsets = new SafeAreaInsets(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
            state.imeInset = 0;
        }
        // Set before the helpers run, since both are handed this state and it now holds fresh
        // inset values.
        state.insetsReady = true;
        EdgeToEdgeHelper.applyInsetsPadding(state);
        EdgeToEdgeHelper.injectSafeAreaStyle(activity, state);
        // The root's padding has taken the insets.
        return Build.VERSION.SDK_INT >= 30 ? WindowInsets.CONSUMED : insets.consumeSystemWindowInsets();
    }
}
