/*
 * Forwards every activity's resume and pause to the attribution SDK so its session tracking
 * follows whichever activity is in front.
 */
package com.ralterel.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import io.adtrace.sdk.AdTrace;

/**
 * Tells the attribution SDK when an activity resumes or pauses.
 */
public final class AttributionLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    @Override
    public final void onActivityResumed(Activity activity) {
        AdTrace.onResume();
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        AdTrace.onPause();
    }

    /**
     * The remaining lifecycle events need no work and are left empty to satisfy the interface.
     */
    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }
}
