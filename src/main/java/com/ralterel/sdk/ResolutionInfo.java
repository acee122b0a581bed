/*
 * Wraps one PendingIntent, possibly null, as a Parcelable whose write method and CREATOR mirror
 * each other. ParcelCreator uses this to read it back as field 3.
 */
package com.ralterel.sdk;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The intent that resolves a failed connection, or null.
 */
public final class ResolutionInfo extends SafeParcelObject {
    public static final Parcelable.Creator<ResolutionInfo> CREATOR = new Parcelable.Creator<ResolutionInfo>() {
        @Override
        public ResolutionInfo createFromParcel(Parcel in) {
            // The read-or-null helper pairs with the write-or-null helper below, so a null intent
            // survives the round trip.
            return new ResolutionInfo(PendingIntent.readPendingIntentOrNullFromParcel(in));
        }

        @Override
        public ResolutionInfo[] newArray(int size) {
            return new ResolutionInfo[size];
        }
    };
    public final PendingIntent resolution;

    public ResolutionInfo(PendingIntent resolution) {
        this.resolution = resolution;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        PendingIntent.writePendingIntentOrNullToParcel(resolution, parcel);
    }
}
