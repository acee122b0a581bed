/*
 * Callback that applies an asynchronously retrieved font to a weakly held TextView. From API 28
 * on, a set weight rebuilds the typeface with that weight and the italic bit of fontStyle. The
 * result is stored in the shared font state and applied to the view: posted when the view is
 * attached, set directly otherwise.
 */
package com.ralterel.sdk;

import android.graphics.Typeface;
import android.os.Build;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class TypefaceApplier extends TypefaceCompatHelper {
    public final WeakReference<TextView> textViewRef;
    public final TextViewFontState textViewState;

    public final int fontStyle;

    public final int fontWeight;

    public TypefaceApplier(TextViewFontState textViewState, int fontWeight, int fontStyle, WeakReference<TextView> textViewRef) {
        this.textViewState = textViewState;
        this.fontWeight = fontWeight;
        this.fontStyle = fontStyle;
        this.textViewRef = textViewRef;
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {

    }

    @Override
    public final void onFontRetrieved(Typeface typeface) {
        Typeface typefaceToApply = typeface;
        // Explicit font weights are only applied from API 28 on
        if (Build.VERSION.SDK_INT >= 28) {
            // A weight of -1 means no explicit weight.
            if (fontWeight != -1) {
                // For example, fontWeight 700 with fontStyle ITALIC yields a weight-700 italic
                // typeface. Without the italic bit, it yields an upright one.
                typefaceToApply = TypefaceApi28.create(typeface, fontWeight, (fontStyle & Typeface.ITALIC) != 0);
            }
        }
        // Nothing is stored or applied unless the shared state still accepts the async font.
        if (textViewState.applyAsyncFont) {
            textViewState.fontTypeface = typefaceToApply;

            // If the TextView has already been collected, the typeface is only stored.
            TextView textView = textViewRef.get();
            if (textView != null) {

                if (ViewPropertyStore.isAttachedToWindow(textView)) {
                    // When the view is attached, the change goes through its message queue rather
                    // than being applied inline.
                    textView.post(new TypefaceApplyRunnable(textViewState, textView, typefaceToApply, textViewState.typefaceStyle));
                } else {
                    textView.setTypeface(typefaceToApply, textViewState.typefaceStyle);
                }
            }
        }
    }
}
