/*
 * Calls the weight-and-italic overload of Typeface.create, which exists from API 28 on.
 */
package com.ralterel.sdk;

import android.graphics.Typeface;

public final class TypefaceApi28 {
    public static Typeface create(Typeface family, int weight, boolean italic) {
        return Typeface.create(family, weight, italic);
    }
}
