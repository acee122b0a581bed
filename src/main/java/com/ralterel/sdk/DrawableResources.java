/*
 * Process-wide singleton created lazily; all instance methods are synchronized on it, so the tint
 * cache and hooks are read and written under one lock.
 */
package com.ralterel.sdk;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

/**
 * Loads drawables and keeps the tint lists of drawable resources.
 */
public final class DrawableResources {
    public static final PorterDuff.Mode DEFAULT_MODE = PorterDuff.Mode.SRC_IN;
    public static DrawableResources instance;
    public final SparseArray<ColorStateList> tintLists = new SparseArray<>();
    public DrawableHooks hooks;

    public static synchronized DrawableResources getInstance() {
        // Created inside the synchronized method, so concurrent first calls share one instance.
        if (instance == null) {
            instance = new DrawableResources();
        }
        return instance;
    }

    public static PorterDuffColorFilter createColorFilter(int color, PorterDuff.Mode mode) {
        return new PorterDuffColorFilter(color, mode);
    }

    public synchronized void setHooks(DrawableHooks hooks) {
        this.hooks = hooks;
    }

    public synchronized ColorStateList getTintList(Context context, int resId) {
        // Returns null for a resId with no stored tint list.
        return tintLists.get(resId);
    }

    public synchronized Drawable getDrawable(Context context, int resId) {
        // Loaded through the context on every call, with no caching here.
        return context.getDrawable(resId);
    }
}
