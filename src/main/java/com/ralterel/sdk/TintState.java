/*
 * Mutable tint settings. The has-flags let a tint list or mode that was explicitly set to null
 * differ from one never set.
 */
package com.ralterel.sdk;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

/**
 * A tint list and tint mode, each with a flag saying whether it is set.
 */
public final class TintState {
    public final int kind;
    public ColorStateList tintList;
    public boolean hasTintList;
    public PorterDuff.Mode tintMode;
    public boolean hasTintMode;

    public TintState(int kind) {
        this.kind = kind;
    }
}
