package com.ralterel.sdk;

import android.graphics.Typeface;
import android.os.Build;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * Font-retrieval callback that applies the fetched typeface to a TextView held only weakly. If the
 * view has been collected by callback time, nothing is applied.
 */
public final class TypefaceApplier extends TypefaceCompatHelper {
    public final WeakReference textViewRef;
    public final TextViewFontState textViewState;

    public final int fontStyle;

    public final int fontWeight;

    public TypefaceApplier(TextViewFontState textViewState, int fontWeight, int fontStyle, WeakReference weakReference) {
        this.textViewState = textViewState;
        this.fontWeight = fontWeight;
        this.fontStyle = fontStyle;
        this.textViewRef = weakReference;
    }

    /**
     * A failed retrieval is ignored, so the TextView keeps whatever typeface it already has.
     */
    @Override
    public final void onFontRetrievalFailed(int reason) {

    }

    @Override
    public final void onFontRetrieved(Typeface typeface) {
        Typeface typeface2 = typeface;
        // Explicit font weights are only applied from API 28 on
        if (Build.VERSION.SDK_INT >= 28) {
            int fontWeight = this.fontWeight;
            // A weight of -1 means no explicit weight. Bit 2 of fontStyle selects italic.
            if (fontWeight != -1) {
                typeface2 = TypefaceApi28.create(typeface, fontWeight, (fontStyle & 2) != 0);
            }
        }
        TextViewFontState textViewFontState = textViewState;
        // The result is stored and applied only while the state still accepts async fonts;
        // otherwise it is dropped.
        if (textViewFontState.applyAsyncFont) {
            textViewFontState.fontTypeface = typeface2;

            TextView textView = (TextView) textViewRef.get();
            if (textView != null) {

                WeakHashMap weakHashMap = ViewPropertyStore.propertyAnimatorMap;
                // An attached view gets the typeface through post(), which runs it on the UI
                // thread. A detached view is set directly.
                if (ViewPropertyStore.isAttachedToWindow(textView)) {
                    int i = textViewFontState.typefaceStyle;
                    textView.post(new TypefaceApplyRunnable(textViewFontState, textView, typeface2, i));
                } else {
                    textView.setTypeface(typeface2, textViewFontState.typefaceStyle);
                }
            }
        }
    }
}
