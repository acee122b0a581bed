/*
 * Wraps the platform WindowInsetsAnimation, a class available from API 30, behind
 * InsetsAnimationController.
 */
package com.ralterel.sdk;

import android.view.WindowInsetsAnimation;

public final class InsetsAnimationApi30 implements InsetsAnimationController {
    public final WindowInsetsAnimation animation;

    public InsetsAnimationApi30(WindowInsetsAnimation animation) {
        this.animation = animation;
    }
}
