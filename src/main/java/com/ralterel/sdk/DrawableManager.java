/*
 * Lazily builds one shared instance that wraps DrawableResources with a DrawableHooks installed,
 * and applies TintState values to drawables as PorterDuff color filters. The instance methods and
 * the static accessors are synchronized. Callers such as BackgroundTintHelper lock the instance
 * itself before reading resources, so these lookups run one at a time.
 */
package com.ralterel.sdk;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.util.Log;

public final class DrawableManager {
    public static DrawableManager instance;
    public static final PorterDuff.Mode defaultTintMode = PorterDuff.Mode.SRC_IN;
    public DrawableResources resources;

    /**
     * ensureInstance is synchronized on the same class; the lock is reentrant, so calling it from
     * here does not block.
     */
    public static synchronized DrawableManager getInstance() {
        if (DrawableManager.instance == null) {
            ensureInstance();
        }
        return DrawableManager.instance;
    }

    public static synchronized PorterDuffColorFilter getTintColorFilter(final int color, final PorterDuff.Mode mode) {
        return DrawableResources.createColorFilter(color, mode);
    }

    public static synchronized void ensureInstance() {
        if (DrawableManager.instance == null) {
            (DrawableManager.instance = new DrawableManager()).resources = DrawableResources.getInstance();
            DrawableManager.instance.resources.setHooks(new DrawableHooks(0));
        }
    }

    /**
     * Only logs when mutate returns a different object, because a filter set on that copy would
     * not reach the caller's drawable.
     */
    public static void tintDrawable(final Drawable drawable, final TintState tintState, final int[] viewState) {
        final int[] state = drawable.getState();
        if (drawable.mutate() == drawable) {
            // Setting an empty state and then the saved one makes a stateful LayerDrawable
            // re-evaluate its layers after mutation.
            if (drawable instanceof LayerDrawable && drawable.isStateful()) {
                drawable.setState(new int[0]);
                drawable.setState(state);
            }
            if (tintState.hasTintList || tintState.hasTintMode) {
                ColorStateList tintList;
                if (tintState.hasTintList) {
                    tintList = tintState.tintList;
                }
                else {
                    tintList = null;
                }
                PorterDuff.Mode tintMode;
                if (tintState.hasTintMode) {
                    tintMode = tintState.tintMode;
                }
                else {
                    // Without an explicit mode, the resources default is used. The color is taken
                    // from the list for viewState, or 0 when no state matches. A set but null list
                    // gives setColorFilter(null).
                    tintMode = DrawableResources.DEFAULT_MODE;
                }
                PorterDuffColorFilter colorFilter;
                if (tintList != null && tintMode != null) {
                    colorFilter = DrawableResources.createColorFilter(tintList.getColorForState(viewState, 0), tintMode);
                }
                else {
                    colorFilter = null;
                }
                drawable.setColorFilter(colorFilter);
            }
            else {
                drawable.clearColorFilter();
            }
            // On API 23 and below the drawable is invalidated explicitly, so the new filter gets
            // drawn.
            if (Build.VERSION.SDK_INT <= 23) {
                drawable.invalidateSelf();
            }
        }
        else {
            Log.d("ResourceManagerInternal", "Mutated drawable is not the same instance as the input.");
        }
    }

    public final synchronized Drawable getDrawable(final Context context, final int resId) {
        return this.resources.getDrawable(context, resId);
    }
}
