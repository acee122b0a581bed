/*
 * Wraps the TypedArray of a view's styled attributes, and each getter forwards an index into the
 * attrs array given to obtain. recycle must be the last call, because a recycled TypedArray may be
 * reused elsewhere.
 */
package com.ralterel.sdk;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * The styled attributes of a view.
 */
public final class TintedAttributes {
    public final TypedArray typedArray;

    public TintedAttributes(TypedArray typedArray) {
        this.typedArray = typedArray;
    }

    public static TintedAttributes obtain(Context context, AttributeSet attributeSet, int[] attrs, int defStyleAttr) {
        // defStyleRes is 0, so values come only from the attribute set, defStyleAttr and the
        // theme.
        return new TintedAttributes(context.obtainStyledAttributes(attributeSet, attrs, defStyleAttr, 0));
    }

    public boolean hasValue(int index) {
        // Tells an explicit value apart from an absent one, for example before relying on the
        // default of getInt.
        return typedArray.hasValue(index);
    }

    public int getResourceId(int index, int defaultValue) {
        return typedArray.getResourceId(index, defaultValue);
    }

    public Drawable getDrawable(int index) {
        return typedArray.getDrawable(index);
    }

    public ColorStateList getColorStateList(int index) {
        return typedArray.getColorStateList(index);
    }

    public int getInt(int index, int defaultValue) {
        return typedArray.getInt(index, defaultValue);
    }

    public void recycle() {
        typedArray.recycle();
    }
}
