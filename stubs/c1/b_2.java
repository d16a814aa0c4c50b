// Stand-in for Play services' client feature table (obfuscated name).
package c1;

import com.google.android.gms.common.Feature;

public final class b_2 {
    public static final Feature[] t = new Feature[0];
}
