/*
 * Reads a LibConfig from a parcel laid out as a version int, a flag count, a boolean array, and,
 * only when the version is above 1, a Bundle that holds the bundle data. The first three booleans
 * fill n, o and p. When no bundle follows, the empty BundleData created up front is kept.
 */
package com.dsi.ant.message;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class LibConfigCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel inPar) {
        LibConfig libConfig = new LibConfig();
        libConfig.bundleData = new LibConfig.BundleData();
        int version = inPar.readInt();
        int flagCount = inPar.readInt();
        // A count above 3 is rejected when it is larger than the bytes left in the parcel, which
        // checks it before the array is allocated.
        if (flagCount > 3 && flagCount > inPar.dataAvail()) {
            throw new BadParcelableException("Invalid flag count: " + flagCount);
        }
        // The array always has at least three slots, so indexes 0 to 2 below stay in range; a
        // count of 1 still gives an array of 3.
        boolean[] flags = new boolean[flagCount <= 3 ? 3 : flagCount];
        inPar.readBooleanArray(flags);
        libConfig.n = flags[0];
        libConfig.o = flags[1];
        libConfig.p = flags[2];
        // Versions above 1 carry an additional bundle
        if (version > 1) {
            Bundle bundle = inPar.readBundle();
            // The class loader must be set before getParcelable, so that the bundle can create a
            // BundleData.
            bundle.setClassLoader(LibConfig.BundleData.class.getClassLoader());
            libConfig.bundleData = (LibConfig.BundleData) bundle.getParcelable("com.dsi.ant.message.libconfig.bundledata");
        }
        return libConfig;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new LibConfig[i];
    }
}
