// Stand-in for the ANT radio library's LibConfig; LibConfigCreator and BundleDataCreator are the CREATORs.
package com.dsi.ant.message;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes two fixed ints, then the n, o and p flags as a boolean array, then a Bundle holding
 * bundleData under one key.
 */
public class LibConfig implements Parcelable {
    public static final Parcelable.Creator CREATOR = new LibConfigCreator();
    public boolean n;
    public boolean o;
    public boolean p;
    public BundleData bundleData;

    public static class BundleData implements Parcelable {
        public static final Parcelable.Creator CREATOR = new BundleDataCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(1);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(2);
        dest.writeInt(3);
        dest.writeBooleanArray(new boolean[] {n, o, p});
        Bundle bundle = new Bundle();
        bundle.putParcelable("com.dsi.ant.message.libconfig.bundledata", bundleData);
        dest.writeBundle(bundle);
    }
}
