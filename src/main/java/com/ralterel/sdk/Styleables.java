/*
 * One attribute-id array for reading a custom attribute entry with obtainStyledAttributes.
 */
package com.ralterel.sdk;

import ai.welvalio.app.R;

/**
 * Attribute set of a custom attribute entry, in ascending id order.
 */
public final class Styleables {
    /**
     * Indices into the resulting TypedArray follow this order; for example, index 0 is
     * attributeName and index 10 is methodName. Reordering the array shifts every index.
     */
    public static final int[] CUSTOM_ATTRIBUTE = {R.attr.attributeName, R.attr.customBoolean, R.attr.customColorDrawableValue, R.attr.customColorValue,
            R.attr.customDimension, R.attr.customFloatValue, R.attr.customIntegerValue, R.attr.customPixelDimension, R.attr.customReference,
            R.attr.customStringValue, R.attr.methodName};
}
