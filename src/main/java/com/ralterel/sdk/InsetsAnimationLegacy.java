/*
 * Describes an emulated insets animation by the insets types it covers, given as a bit mask, the
 * interpolator for its progress and its length in milliseconds, all fixed at construction.
 */
package com.ralterel.sdk;

import android.view.animation.Interpolator;

public final class InsetsAnimationLegacy implements InsetsAnimationController {
    public final int typeMask;
    public final Interpolator interpolator;
    public final long durationMillis;

    public InsetsAnimationLegacy(int typeMask, Interpolator interpolator, long durationMillis) {
        this.typeMask = typeMask;
        this.interpolator = interpolator;
        this.durationMillis = durationMillis;
    }
}
