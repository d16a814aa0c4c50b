// Stand-in for AndroidX core's FontsContractCompat: only its FontInfo.
package androidx.core.provider;

import android.net.Uri;

public final class FontsContractCompat {
    public static class FontInfo {
        public int resultCode;
        public Uri uri;
    }
}
