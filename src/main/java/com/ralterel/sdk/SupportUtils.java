/*
 * Helpers for resource colours and for the header-and-data field layout that ParcelCreator reads.
 * A field of unknown size goes through beginHeader, then the data write, then finishHeader. A
 * field of known size uses writeHeader directly.
 */
package com.ralterel.sdk;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a color state list attribute and writes safe-parcel fields: each field is an int header
 * (size << 16 | id, or 0xFFFF0000 | id followed by the size) and then its data.
 */
public final class SupportUtils {
    public static ColorStateList getColorStateList(Context context, TypedArray attributes, int index) {
        int resourceId = attributes.getResourceId(index, 0);
        // A resource reference is resolved through the Context, so the Context's theme applies.
        // Without a reference, the value comes straight from the TypedArray.
        return resourceId != 0 ? context.getColorStateList(resourceId) : attributes.getColorStateList(index);
    }

    /** Writes a header whose size is filled in by finishHeader; returns where the data starts. */
    public static int beginHeader(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        // The 0 is a size placeholder, and the returned position sits right after it.
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void writeHeader(Parcel parcel, int id, int size) {
        // 0xFFFF in the upper half marks the long form, so sizes from 0xFFFF upward need the extra
        // int. In the short form, size 8 with id 3 gives 0x00080003.
        if (size >= 0xFFFF) {
            parcel.writeInt(0xFFFF0000 | id);
            parcel.writeInt(size);
        } else {
            parcel.writeInt((size << 16) | id);
        }
    }

    /** A null value writes nothing. */
    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        if (value != null) {
            int start = beginHeader(parcel, id);
            value.writeToParcel(parcel, flags);
            finishHeader(parcel, start);
        }
    }

    public static void finishHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // start - 4 is the placeholder beginHeader wrote. It is overwritten with the data length,
        // and the position then returns to the end.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }
}
