/*
 * Holds one typed value in whichever field its type selects, and builds such values from XML
 * attributes into a map keyed by name. parseAttributes reads the current parser element's
 * attributes through Styleables.CUSTOM_ATTRIBUTE, takes from them a name and a value with a type
 * code, and stores one new StyleValue. setValue relies on type being set first, since the ordinal
 * of type decides which field is filled.
 */
package com.ralterel.sdk;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.TypedValue;
import android.util.Xml;

import java.util.HashMap;

public final class StyleValue {
    public boolean boolValue;
    public int colorValue;
    public int intValue;
    /**
     * Only parseAttributes sets this to true, when the name came from the method attribute.
     */
    public boolean isMethod = false;
    public float floatValue;
    public String stringValue;
    /**
     * A code whose ordinal through EnumBoxing selects the field that setValue fills.
     */
    public int type;

    /**
     * Only the type is copied from styleValue; isMethod stays false and value must match that
     * type.
     */
    public StyleValue(StyleValue styleValue, Object value) {
        this.type = styleValue.type;
        setValue(value);
    }

    public StyleValue() {
    }

    /**
     * The ordinal of type picks the field, and value must be the boxed type that case casts to, or
     * this throws ClassCastException. Ordinals outside 0 to 7 store nothing.
     */
    public final void setValue(Object value) {
        switch (EnumBoxing.ordinal(this.type)) {
            case 0:
                this.intValue = ((Integer) value).intValue();
                return;
            case 1:
                this.floatValue = ((Float) value).floatValue();
                return;
            case 2:
            case 3:
                this.colorValue = ((Integer) value).intValue();
                return;
            case 4:
                this.stringValue = (String) value;
                return;
            case 5:
                this.boolValue = ((Boolean) value).booleanValue();
                return;
            case 6:
                this.floatValue = ((Float) value).floatValue();
                return;
            case 7:
                this.intValue = ((Integer) value).intValue();
                return;
            default:
                return;
        }
    }

    public static void parseAttributes(Context context, XmlResourceParser xmlResourceParser, HashMap<String, StyleValue> customAttributes) {
        Object value = null;
        TypedArray attributes = context.obtainStyledAttributes(Xml.asAttributeSet(xmlResourceParser), Styleables.CUSTOM_ATTRIBUTE);
        int indexCount = attributes.getIndexCount();
        String name = null;
        boolean method = false;
        int type = 0;
        // Each iteration overwrites name, or value and type, so only the last of each read in this
        // loop is kept.
        for (int n = 0; n < indexCount; n++) {
            int index = attributes.getIndex(n);
            if (index == 0) {
                String attributeName = attributes.getString(index);
                if (attributeName != null && attributeName.length() > 0) {
                    // Only the first character is upper-cased, so textColor becomes TextColor; an
                    // empty string stays empty and still counts as a name.
                    attributeName = Character.toUpperCase(attributeName.charAt(0)) + attributeName.substring(1);
                }
                name = attributeName;
            } else if (index == 10) {
                // A method name is kept exactly as written and marks the entry as a method.
                name = attributes.getString(index);
                method = true;
            } else if (index == 1) {
                type = 6;
                value = Boolean.valueOf(attributes.getBoolean(index, false));
            } else if (index == 3) {
                type = 3;
                value = Integer.valueOf(attributes.getColor(index, 0));
            } else if (index == 2) {
                type = 4;
                value = Integer.valueOf(attributes.getColor(index, 0));
            } else if (index == 7) {
                type = 7;
                value = Float.valueOf(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, attributes.getDimension(index, 0.0f), context.getResources().getDisplayMetrics()));
            } else if (index == 4) {
                type = 7;
                value = Float.valueOf(attributes.getDimension(index, 0.0f));
            } else if (index == 5) {
                type = 2;
                value = Float.valueOf(attributes.getFloat(index, Float.NaN));
            } else if (index == 6) {
                type = 1;
                value = Integer.valueOf(attributes.getInteger(index, -1));
            } else if (index == 9) {
                type = 5;
                // getString can return null here, which leaves value null and stores no entry
                // unless a later attribute sets one.
                value = attributes.getString(index);
            } else if (index == 8) {
                int resourceId = attributes.getResourceId(index, -1);
                // This falls back to the raw integer when the attribute is not a resource
                // reference, so -1 results only when neither read finds a value.
                if (resourceId == -1) {
                    resourceId = attributes.getInt(index, -1);
                }
                type = 8;
                value = Integer.valueOf(resourceId);
            }
        }
        // Nothing is stored without both a name and a value; a duplicate name replaces the earlier
        // map entry.
        if (!(name == null || value == null)) {
            StyleValue styleValue = new StyleValue();
            styleValue.type = type;
            styleValue.isMethod = method;
            styleValue.setValue(value);
            customAttributes.put(name, styleValue);
        }
        // The array is recycled only after all reads, since a TypedArray must not be used once
        // recycled.
        attributes.recycle();
    }
}
