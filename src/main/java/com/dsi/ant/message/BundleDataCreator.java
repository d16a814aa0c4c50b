/*
 * Rebuilds a LibConfig.BundleData from a parcel by reading and discarding one int, then returning
 * a new empty instance.
 */
package com.dsi.ant.message;

import android.os.Parcel;
import android.os.Parcelable;

public final class BundleDataCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel inPar) {
        inPar.readInt();
        return new LibConfig.BundleData();
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return null;
    }
}
