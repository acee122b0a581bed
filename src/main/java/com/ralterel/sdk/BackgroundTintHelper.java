/*
 * Packs three unrelated records into one class, chosen by kind: a helper that tints a view's
 * background, a font request description, and a calendar item style read from a theme style. For
 * kind 0, the setters store a TintState in backgroundTint or supportTint and then call applyTint,
 * which colors the view's current background through DrawableManager.tintDrawable. Kinds 1 and 2
 * only hold values set in their constructors and reuse the same fields with other meanings. So
 * what each field means depends on which constructor ran.
 */
package com.ralterel.sdk;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.View;

import java.util.List;
import java.util.Objects;

public final class BackgroundTintHelper {
    // 0: background tint helper, 1: font request, 2: calendar item style
    public final int kind;
    /**
     * Kind 0: the View whose background is tinted; kind 1: the provider authority string; kind 2:
     * the inset Rect.
     */
    public final Object target;
    /**
     * Kind 0: the shared DrawableManager, used as a lock and as the source of tint lists; kind 1:
     * the provider package; kind 2: the text color.
     */
    public final Object drawableManager;
    /**
     * Kind 0: the tint derived from the background resource, or null; kind 1: the query; kind 2:
     * the fill color.
     */
    public Object backgroundTint;
    /**
     * Kind 0: the tint set through setSupportTintList or setSupportTintMode, which wins over
     * backgroundTint; kind 1: the certificate lists; kind 2: the stroke color.
     */
    public Object supportTint;
    /**
     * Kind 0: the background resource id, -1 when there is none; kind 1: always 0, printed as
     * mCertificatesArray; kind 2: the stroke width in pixels.
     */
    public int bgResId;
    /**
     * Kind 0: a scratch TintState refilled on each applyTint; kind 1: the authority-package-query
     * identifier string; kind 2: the item ShapeStyle.
     */
    public Object tintState;

    /**
     * Builds a kind 0 helper for the view with no background resource yet (-1); the
     * DrawableManager singleton is created on first use.
     */
    public BackgroundTintHelper(View view) {
        this.kind = 0;
        this.bgResId = -1;
        this.target = view;
        this.drawableManager = DrawableManager.getInstance();
    }

    /**
     * Reads a calendar item style from styleResId, which must be nonzero, and wraps it as a kind 2
     * instance.
     */
    public static BackgroundTintHelper create(Context context, int styleResId) {
        ArgumentChecks.checkArgument("Cannot create a CalendarItemStyle with a styleResId of 0", styleResId != 0);
        TypedArray attributes = context.obtainStyledAttributes(styleResId, MaterialStyleable.calendarItemAttrs);
        // The attribute array orders insets as left, right, top, bottom, so indexes 1 and 2 are
        // swapped relative to the Rect argument order; each missing inset defaults to 0.
        int insetLeft = attributes.getDimensionPixelOffset(0, 0);
        int insetTop = attributes.getDimensionPixelOffset(2, 0);
        int insetRight = attributes.getDimensionPixelOffset(1, 0);
        int insetBottom = attributes.getDimensionPixelOffset(3, 0);
        Rect insets = new Rect(insetLeft, insetTop, insetRight, insetBottom);
        ColorStateList fillColor = SupportUtils.getColorStateList(context, attributes, 4);
        ColorStateList textColor = SupportUtils.getColorStateList(context, attributes, 9);
        ColorStateList strokeColor = SupportUtils.getColorStateList(context, attributes, 7);
        int strokeWidth = attributes.getDimensionPixelSize(8, 0);
        // The shape appearance comes from the resource ids at indexes 5 and 6, with a zero corner
        // size as the fallback.
        ShapeStyle shapeStyle = ShapeStyle.builder(context,
                attributes.getResourceId(5, 0),
                attributes.getResourceId(6, 0),
                new FixedCornerSize(0))
                .build();
        attributes.recycle();
        return new BackgroundTintHelper(fillColor, textColor, strokeColor, strokeWidth, shapeStyle, insets);
    }

    /**
     * Tints the current background, if there is one. On API 21, or on later APIs when a
     * resource-derived tint exists, a tint list or mode stored for the view in ViewPropertyStore
     * wins; otherwise supportTint is used, then backgroundTint. Below API 21 the stored view
     * values are never consulted here.
     */
    public final void applyTint() {
        View view = (View) this.target;
        final Drawable background = view.getBackground();
        if (background != null) {
            if (Build.VERSION.SDK_INT > 21 ? this.backgroundTint != null : Build.VERSION.SDK_INT == 21) {
                // tintState is reused across calls and cleared first, so values from an earlier
                // call never leak into this one.
                if (this.tintState == null) {
                    this.tintState = new TintState(0);
                }
                final TintState tintInfo = (TintState) this.tintState;
                tintInfo.tintList = null;
                tintInfo.hasTintList = false;
                tintInfo.tintMode = null;
                tintInfo.hasTintMode = false;
                final ColorStateList tintList = ViewPropertyStore.getBackgroundTintList(view);
                if (tintList != null) {
                    tintInfo.hasTintList = true;
                    tintInfo.tintList = tintList;
                }
                final PorterDuff.Mode tintMode = ViewPropertyStore.getBackgroundTintMode(view);
                if (tintMode != null) {
                    tintInfo.hasTintMode = true;
                    tintInfo.tintMode = tintMode;
                }
                // Returning here skips the fallback tints; if neither value is stored, control
                // drops through to them.
                if (tintInfo.hasTintList || tintInfo.hasTintMode) {
                    DrawableManager.tintDrawable(background, tintInfo, view.getDrawableState());
                    return;
                }
            }
            // A non-null supportTint hides backgroundTint completely, even when its list was set
            // to null.
            TintState supportTintState = (TintState) this.supportTint;
            if (supportTintState != null) {
                DrawableManager.tintDrawable(background, supportTintState, view.getDrawableState());
            } else {
                TintState backgroundTintState = (TintState) this.backgroundTint;
                if (backgroundTintState != null) {
                    DrawableManager.tintDrawable(background, backgroundTintState, view.getDrawableState());
                }
            }
        }
    }

    /**
     * Reports only the explicit support tint, never the resource-derived one; null means no
     * support tint was set.
     */
    public final ColorStateList getBackgroundTintList() {
        TintState supportTintState = (TintState) this.supportTint;
        return (supportTintState != null) ? supportTintState.tintList : null;
    }

    public final PorterDuff.Mode getBackgroundTintMode() {
        TintState supportTintState = (TintState) this.supportTint;
        return (supportTintState != null) ? supportTintState.tintMode : null;
    }

    /**
     * Reads the background, tint list and tint mode from indexes 0, 1 and 2 of
     * backgroundHelperAttrs and applies each one that is present.
     */
    public final void loadFromAttributes(AttributeSet attributeSet, int defStyleAttr) {
        View view = (View) this.target;
        Context context = view.getContext();
        int[] attrs = AppCompatStyleable.backgroundHelperAttrs;
        TintedAttributes attributes = TintedAttributes.obtain(context, attributeSet, attrs, defStyleAttr);
        ViewPropertyStore.saveAttributeData(view, view.getContext(), attrs, attributeSet, attributes.typedArray, defStyleAttr);
        try {
            if (attributes.hasValue(0)) {
                this.bgResId = attributes.getResourceId(0, -1);
                DrawableManager drawableManager = (DrawableManager) this.drawableManager;
                int bgResId = this.bgResId;
                ColorStateList tintList;
                // Locks the same monitor as DrawableManager's synchronized instance methods, so
                // this tint lookup does not interleave with getDrawable.
                synchronized (drawableManager) {
                    tintList = drawableManager.resources.getTintList(context, bgResId);
                }
                if (tintList != null) {
                    this.setBackgroundTintList(tintList);
                }
            }
            if (attributes.hasValue(1)) {
                ViewPropertyStore.setBackgroundTintList(view, attributes.getColorStateList(1));
            }
            if (attributes.hasValue(2)) {
                ViewPropertyStore.setBackgroundTintMode(view, DrawableSupport.parseTintMode(attributes.getInt(2, -1), null));
                // On API 21 the background is set again, after syncing a stateful drawable with
                // the view's state, so the newly stored tint shows; other API levels skip this.
                if (Build.VERSION.SDK_INT == 21) {
                    final Drawable background = view.getBackground();
                    final boolean hasTint = ViewPropertyStore.getBackgroundTintList(view) != null || ViewPropertyStore.getBackgroundTintMode(view) != null;
                    if (background != null && hasTint) {
                        if (background.isStateful()) {
                            background.setState(view.getDrawableState());
                        }
                        ViewPropertyStore.setBackground(view, background);
                    }
                }
            }
        } finally {
            // Recycled in finally, so the attributes are released even if a lookup throws.
            attributes.recycle();
        }
    }

    /**
     * Drops the resource id and the derived tint; supportTint is kept and still applies.
     */
    public final void reset() {
        this.bgResId = -1;
        this.setBackgroundTintList(null);
        this.applyTint();
    }

    /**
     * Looks up the default tint for the new resource; with no DrawableManager the derived tint is
     * cleared.
     */
    public final void setBackgroundResId(int bgResId) {
        this.bgResId = bgResId;
        final DrawableManager drawableManager = (DrawableManager) this.drawableManager;
        ColorStateList backgroundTintList;
        if (drawableManager != null) {
            Context context = ((View) this.target).getContext();
            synchronized (drawableManager) {
                backgroundTintList = drawableManager.resources.getTintList(context, bgResId);
            }
        } else {
            backgroundTintList = null;
        }
        this.setBackgroundTintList(backgroundTintList);
        this.applyTint();
    }

    /**
     * A null list removes backgroundTint instead of storing an empty one, so applyTint then finds
     * nothing to use from it.
     */
    public final void setBackgroundTintList(ColorStateList colorStateList) {
        if (colorStateList != null) {
            if (this.backgroundTint == null) {
                this.backgroundTint = new TintState(0);
            }
            final TintState backgroundTintState = (TintState) this.backgroundTint;
            backgroundTintState.tintList = colorStateList;
            backgroundTintState.hasTintList = true;
        } else {
            this.backgroundTint = null;
        }
        this.applyTint();
    }

    /**
     * Marks the list as set even when tintList is null. tintDrawable then gets a null list and
     * calls setColorFilter(null), which clears the tint instead of falling back to backgroundTint.
     */
    public final void setSupportTintList(ColorStateList tintList) {
        if (this.supportTint == null) {
            this.supportTint = new TintState(0);
        }
        final TintState supportTintState = (TintState) this.supportTint;
        supportTintState.tintList = tintList;
        supportTintState.hasTintList = true;
        this.applyTint();
    }

    /**
     * Works like setSupportTintList but for the mode; a null mode with hasTintMode true also
     * produces no color filter.
     */
    public final void setSupportTintMode(PorterDuff.Mode tintMode) {
        if (this.supportTint == null) {
            this.supportTint = new TintState(0);
        }
        final TintState supportTintState = (TintState) this.supportTint;
        supportTintState.tintMode = tintMode;
        supportTintState.hasTintMode = true;
        this.applyTint();
    }

    @Override
    public final String toString() {
        // Only kind 1 has its own text; kinds 0 and 2 use Object's default. Each certificate byte
        // array is Base64 encoded inside its group's brackets. The closing brace comes before
        // mCertificatesArray with no separator.
        switch (this.kind) {
            default: {
                return super.toString();
            }
            case 1: {
                final StringBuilder builder = new StringBuilder();
                builder.append("FontRequest {mProviderAuthority: " + this.target + ", mProviderPackage: " + this.drawableManager + ", mQuery: " + this.backgroundTint + ", mCertificates:");
                for (int i = 0; i < ((List) this.supportTint).size(); ++i) {
                    builder.append(" [");
                    final List list = (List) ((List) this.supportTint).get(i);
                    for (int j = 0; j < list.size(); ++j) {
                        builder.append(" \"");
                        builder.append(Base64.encodeToString((byte[]) list.get(j), Base64.DEFAULT));
                        builder.append("\"");
                    }
                    builder.append(" ]");
                }
                builder.append("}");
                builder.append("mCertificatesArray: " + this.bgResId);
                return builder.toString();
            }
        }
    }

    /**
     * Kind 1 constructor: authority, package and certificates must be non-null, but the query may
     * be null. The identifier joins the three with hyphens: "a", "b", "c" gives "a-b-c", and a
     * null query appears as "null".
     */
    public BackgroundTintHelper(String providerAuthority, String providerPackage, String query, List certificates) {
        this.kind = 1;
        Objects.requireNonNull(providerAuthority);
        this.target = providerAuthority;
        Objects.requireNonNull(providerPackage);
        this.drawableManager = providerPackage;
        this.backgroundTint = query;
        Objects.requireNonNull(certificates);
        this.supportTint = certificates;
        this.bgResId = 0;
        this.tintState = new StringBuilder(providerAuthority).append("-").append(providerPackage).append("-").append(query).toString();
    }

    /**
     * Kind 2 constructor; every inset must pass checkNonNegative before any field is assigned.
     */
    public BackgroundTintHelper(ColorStateList fillColor, ColorStateList textColor, ColorStateList strokeColor, int strokeWidth, ShapeStyle itemShape, Rect insets) {
        this.kind = 2;
        ArgumentChecks.checkNonNegative(insets.left);
        ArgumentChecks.checkNonNegative(insets.top);
        ArgumentChecks.checkNonNegative(insets.right);
        ArgumentChecks.checkNonNegative(insets.bottom);
        this.target = insets;
        this.drawableManager = textColor;
        this.backgroundTint = fillColor;
        this.supportTint = strokeColor;
        this.bgResId = strokeWidth;
        this.tintState = itemShape;
    }
}
