/*
 * Wraps an insets animation: from API 30 it is backed by a platform animation, and below that by a
 * legacy implementation. Callers use controller either way.
 */
package com.ralterel.sdk;

import android.os.Build;
import android.view.animation.DecelerateInterpolator;

public final class InsetsAnimationCompat {
    public InsetsAnimationCompat(int controlMask, DecelerateInterpolator fastOutSlowInInterpolator, long durationMillis) {
        if (Build.VERSION.SDK_INT >= 30) {
            this.controller = new InsetsAnimationApi30(AnimationCompatFactory.newWindowInsetsAnimation(controlMask, fastOutSlowInInterpolator, durationMillis));
        } else {
            this.controller = new InsetsAnimationLegacy(controlMask, fastOutSlowInInterpolator, durationMillis);
        }
    }

    public InsetsAnimationController controller;
}
