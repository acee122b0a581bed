/*
 * Collects window insets by type for subclasses that build a WindowInsetsWrapper. Subclasses
 * implement build and the five per-type setters. applyPendingInsets replays whatever typeInsets
 * holds onto those setters. The no-argument constructor starts from a wrapper around null platform
 * insets.
 */
package com.ralterel.sdk;

/**
 * Base of the window insets builders. typeInsets holds pending insets for the setters, in the
 * order system window, system gesture, mandatory system gesture, tappable element, stable.
 */
public abstract class WindowInsetsBuilderBase {
    public final WindowInsetsWrapper insets;
    /**
     * Starts out null, and then applyPendingInsets does nothing. Once set, the array needs at
     * least five slots, since indexes 0 to 4 are always read.
     */
    public InsetsValue[] typeInsets;

    public WindowInsetsBuilderBase() {
        this(new WindowInsetsWrapper(null));
    }

    public WindowInsetsBuilderBase(WindowInsetsWrapper insets) {
        this.insets = insets;
    }

    public abstract WindowInsetsWrapper build();

    public abstract void setSystemWindowInsets(InsetsValue insets);

    public abstract void setSystemGestureInsets(InsetsValue insets);

    public abstract void setMandatorySystemGestureInsets(InsetsValue insets);

    public abstract void setTappableElementInsets(InsetsValue insets);

    public abstract void setStableInsets(InsetsValue insets);

    /**
     * Null slots are skipped, so a subclass setter runs only for types that have a pending value,
     * and the calls follow slot order.
     */
    public final void applyPendingInsets() {
        InsetsValue[] pending = typeInsets;
        if (pending == null) {
            return;
        }
        if (pending[0] != null) setSystemWindowInsets(pending[0]);
        if (pending[1] != null) setSystemGestureInsets(pending[1]);
        if (pending[2] != null) setMandatorySystemGestureInsets(pending[2]);
        if (pending[3] != null) setTappableElementInsets(pending[3]);
        if (pending[4] != null) setStableInsets(pending[4]);
    }
}
