package com.ralterel.sdk;

/**
 * A window insets animation, on the platform or on the older emulated path.
 */
public interface InsetsAnimationController {
}
