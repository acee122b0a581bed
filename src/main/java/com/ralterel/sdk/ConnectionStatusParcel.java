/*
 * Holds an error code, a ConnectionResult and a ResolutionInfo, and writes them to a Parcel as
 * three numbered fields inside one header-framed block.
 */
package com.ralterel.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;

public final class ConnectionStatusParcel extends SafeParcelObject {
    public static final Parcelable.Creator<ConnectionStatusParcel> CREATOR = new ParcelCreator(16);
    public final int errorCode;
    public final ConnectionResult connectionResult;
    public final ResolutionInfo resolution;

    public ConnectionStatusParcel(int errorCode, ConnectionResult connectionResult, ResolutionInfo resolution) {
        this.errorCode = errorCode;
        this.connectionResult = connectionResult;
        this.resolution = resolution;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // headerPosition marks where the block starts and must be passed to finishHeader after
        // every field is written; field 1 declares 4 bytes, matching the single writeInt that
        // follows.
        int headerPosition = SupportUtils.beginHeader(parcel, 20293);
        SupportUtils.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.errorCode);
        SupportUtils.writeParcelable(parcel, 2, this.connectionResult, flags);
        SupportUtils.writeParcelable(parcel, 3, this.resolution, flags);
        SupportUtils.finishHeader(parcel, headerPosition);
    }
}
