/*
 * Builds a WindowInsetsWrapper on top of the platform WindowInsets.Builder. Every setter converts
 * its InsetsValue with toPlatformInsets and passes it through PlatformCalls to that builder. A
 * builder can start empty or be seeded from an existing wrapper's platform insets. build is the
 * final call: it produces the platform insets and attaches the base class's typeInsets to the
 * result as overridden insets.
 */
package com.ralterel.sdk;

import android.view.WindowInsets;

public class WindowInsetsBuilderImpl extends WindowInsetsBuilderBase {
    public final WindowInsets.Builder platformBuilder;

    public WindowInsetsBuilderImpl() {
        this.platformBuilder = PlatformCalls.createBuilder();
    }

    public WindowInsetsBuilderImpl(WindowInsetsWrapper windowInsetsCompat) {
        super(windowInsetsCompat);
        WindowInsets insets = windowInsetsCompat.toWindowInsets();
        // When the wrapper has no platform WindowInsets, an empty builder is used instead.
        this.platformBuilder = insets != null ? PlatformCalls.createBuilderFrom(insets) : PlatformCalls.createBuilder();
    }

    @Override // com.ralterel.sdk.WindowInsetsBuilderBase
    public WindowInsetsWrapper build() {
        // This runs before the platform build, so anything it applies reaches the builder in time.
        applyPendingInsets();
        WindowInsetsWrapper result = WindowInsetsWrapper.wrap(null, this.platformBuilder.build());
        InsetsValue[] typeInsets = this.typeInsets;
        result.impl.setOverriddenInsets(typeInsets);
        return result;
    }

    @Override // com.ralterel.sdk.WindowInsetsBuilderBase
    public void setMandatorySystemGestureInsets(InsetsValue insets) {
        PlatformCalls.setMandatorySystemGestureInsets(this.platformBuilder, insets.toPlatformInsets());
    }

    @Override // com.ralterel.sdk.WindowInsetsBuilderBase
    public void setStableInsets(InsetsValue insets) {
        PlatformCalls.setStableInsets(this.platformBuilder, insets.toPlatformInsets());
    }

    @Override // com.ralterel.sdk.WindowInsetsBuilderBase
    public void setSystemGestureInsets(InsetsValue insets) {
        PlatformCalls.setSystemGestureInsets(this.platformBuilder, insets.toPlatformInsets());
    }

    @Override // com.ralterel.sdk.WindowInsetsBuilderBase
    public void setSystemWindowInsets(InsetsValue insets) {
        PlatformCalls.setSystemWindowInsets(this.platformBuilder, insets.toPlatformInsets());
    }

    @Override // com.ralterel.sdk.WindowInsetsBuilderBase
    public void setTappableElementInsets(InsetsValue insets) {
        PlatformCalls.setTappableElementInsets(this.platformBuilder, insets.toPlatformInsets());
    }
}
