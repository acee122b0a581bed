/*
 * Gives every subclass a describeContents of 0, meaning no special objects such as file
 * descriptors.
 */
package com.ralterel.sdk;

import android.os.Parcelable;

/**
 * Base of the parcelables written field by field with SupportUtils.
 */
public abstract class SafeParcelObject implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
