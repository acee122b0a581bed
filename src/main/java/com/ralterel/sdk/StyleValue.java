package com.ralterel.sdk;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.TypedValue;
import android.util.Xml;

import java.util.HashMap;

/**
 * One parsed custom attribute: a type code plus whichever value field that type fills.
 */
public final class StyleValue {
    public boolean boolValue;
    public int colorValue;
    public int intValue;
    public boolean isOverride = false;
    public float floatValue;
    public String stringValue;
    public int type;

    /**
     * Only the type is copied from styleValue; isOverride stays false and obj must match that
     * type.
     */
    public StyleValue(StyleValue styleValue, Object obj) {
        this.type = styleValue.type;
        setValue(obj);
    }

    public StyleValue() {
    }

    /**
     * The ordinal of type picks the field, and obj must be the boxed type that case casts to, or
     * this throws ClassCastException. Ordinals outside 0 to 7 store nothing.
     */
    public final void setValue(Object obj) {
        switch (EnumBoxing.ordinal(this.type)) {
            case 0:
                this.intValue = ((Integer) obj).intValue();
                return;
            case 1:
                this.floatValue = ((Float) obj).floatValue();
                return;
            case 2:
            case 3:
                this.colorValue = ((Integer) obj).intValue();
                return;
            case 4:
                this.stringValue = (String) obj;
                return;
            case 5:
                this.boolValue = ((Boolean) obj).booleanValue();
                return;
            case 6:
                this.floatValue = ((Float) obj).floatValue();
                return;
            case 7:
                this.intValue = ((Integer) obj).intValue();
                return;
            default:
                return;
        }
    }

    /**
     * Adds at most one entry, keyed by the name attribute, and replaces any entry already under
     * that key. If several value attributes are present, the last one read wins. If the name or
     * the value is missing, nothing is added.
     */
    public static void parseAttributes(Context context, XmlResourceParser xmlResourceParser, HashMap<String, StyleValue> parseAttributes) {
        Object obj = null;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(Xml.asAttributeSet(xmlResourceParser), Styleables.CUSTOM_ATTRIBUTE);
        int indexCount = obtainStyledAttributes.getIndexCount();
        String str = null;
        boolean override = false;
        int type = 0;
        for (int n = 0; n < indexCount; n++) {
            int index = obtainStyledAttributes.getIndex(n);
            if (index == 0) {
                String string = obtainStyledAttributes.getString(index);
                if (string != null && string.length() > 0) {
                    // Only the first letter is raised, so "color" becomes "Color"; an empty name
                    // is kept as it is.
                    string = Character.toUpperCase(string.charAt(0)) + string.substring(1);
                }
                str = string;
            } else if (index == 10) {
                // This name is kept exactly as written and marks the entry as an override.
                str = obtainStyledAttributes.getString(index);
                override = true;
            } else if (index == 1) {
                type = 6;
                obj = Boolean.valueOf(obtainStyledAttributes.getBoolean(index, false));
            } else if (index == 3) {
                type = 3;
                obj = Integer.valueOf(obtainStyledAttributes.getColor(index, 0));
            } else if (index == 2) {
                type = 4;
                obj = Integer.valueOf(obtainStyledAttributes.getColor(index, 0));
            } else if (index == 7) {
                type = 7;
                // Scales the already resolved dimension again as dp, so 10 at density 2.0 becomes
                // 20.
                obj = Float.valueOf(TypedValue.applyDimension(1, obtainStyledAttributes.getDimension(index, 0.0f), context.getResources().getDisplayMetrics()));
            } else if (index == 4) {
                type = 7;
                obj = Float.valueOf(obtainStyledAttributes.getDimension(index, 0.0f));
            } else if (index == 5) {
                type = 2;
                obj = Float.valueOf(obtainStyledAttributes.getFloat(index, Float.NaN));
            } else if (index == 6) {
                type = 1;
                obj = Integer.valueOf(obtainStyledAttributes.getInteger(index, -1));
            } else if (index == 9) {
                type = 5;
                obj = obtainStyledAttributes.getString(index);
            } else if (index == 8) {
                // A value that is not a resource reference is read back as a plain integer, with
                // -1 when it is absent.
                int resourceId = obtainStyledAttributes.getResourceId(index, -1);
                if (resourceId == -1) {
                    resourceId = obtainStyledAttributes.getInt(index, -1);
                }
                type = 8;
                obj = Integer.valueOf(resourceId);
            }
        }
        if (!(str == null || obj == null)) {
            StyleValue styleValue = new StyleValue();
            styleValue.type = type;
            styleValue.isOverride = override;
            styleValue.setValue(obj);
            parseAttributes.put(str, styleValue);
        }
        // Recycle only after the last read, because the TypedArray must not be used afterwards.
        obtainStyledAttributes.recycle();
    }
}
