package com.dsi.ant.message;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class LibConfigCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel inPar) {
        LibConfig libConfig = new LibConfig();
        libConfig.q = new LibConfig.BundleData();
        int readInt = inPar.readInt();
        int readInt2 = inPar.readInt();
        if (readInt2 > 3 && readInt2 > inPar.dataAvail()) {
            throw new BadParcelableException("Invalid flag count: " + readInt2);
        }
        boolean[] flags = new boolean[readInt2 <= 3 ? 3 : readInt2];
        inPar.readBooleanArray(flags);
        libConfig.n = flags[0];
        libConfig.o = flags[1];
        libConfig.p = flags[2];
        // Versions above 1 carry an additional bundle
        if (readInt > 1) {
            Bundle readBundle = inPar.readBundle();
            readBundle.setClassLoader(LibConfig.BundleData.class.getClassLoader());
            libConfig.q = (LibConfig.BundleData) readBundle.getParcelable("com.dsi.ant.message.libconfig.bundledata");
        }
        return libConfig;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new LibConfig[i];
    }
}
