/*
 * Thin factory for WindowInsetsAnimation; that constructor exists only from API 30, so callers
 * must check the SDK level first.
 */
package com.ralterel.sdk;

import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public final class AnimationCompatFactory {
    public static WindowInsetsAnimation newWindowInsetsAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }
}
