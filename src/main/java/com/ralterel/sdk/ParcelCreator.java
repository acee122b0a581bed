/*
 * Decodes a ConnectionStatusParcel from the layout SupportUtils writes: an object header with its
 * size, then fields that each carry an id and a size. Fields may come in any order. Absent fields
 * keep 0 or null, and unknown ids are skipped.
 */
package com.ralterel.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;

/**
 * Reads back what ConnectionStatusParcel.writeToParcel wrote (kind 16).
 */
public final class ParcelCreator implements Parcelable.Creator<ConnectionStatusParcel> {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public ConnectionStatusParcel createFromParcel(Parcel in) {
        // Only the size of the object header is used, and it bounds the loop; its id part is not
        // checked.
        int objectSize = readSize(in, in.readInt());
        int end = in.dataPosition() + objectSize;
        int errorCode = 0;
        ConnectionResult connectionResult = null;
        ResolutionInfo resolution = null;
        while (in.dataPosition() < end) {
            int header = in.readInt();
            int size = readSize(in, header);
            int start = in.dataPosition();
            // The lower 16 bits are the field id. For example, header 0x00040001 is id 1 with 4
            // bytes of data.
            switch (header & 0xFFFF) {
                case 1:
                    errorCode = in.readInt();
                    break;
                case 2:
                    connectionResult = ConnectionResult.CREATOR.createFromParcel(in);
                    break;
                case 3:
                    resolution = ResolutionInfo.CREATOR.createFromParcel(in);
                    break;
            }
            // Jumping to start + size skips unknown fields and any bytes a reader left unread.
            in.setDataPosition(start + size);
        }
        return new ConnectionStatusParcel(errorCode, connectionResult, resolution);
    }

    /** The size is the header's upper half, or the next int when that half is 0xFFFF. */
    private static int readSize(Parcel in, int header) {
        // Example: 0xFFFF0003 takes the size from the next int, while 0x00080003 gives a size of
        // 8.
        return (header & 0xFFFF0000) == 0xFFFF0000 ? in.readInt() : header >>> 16;
    }

    @Override
    public ConnectionStatusParcel[] newArray(int size) {
        return new ConnectionStatusParcel[size];
    }
}
