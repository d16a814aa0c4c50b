// Stand-in for Crashlytics' AnalyticsEventReceiver (obfuscated name).
package c2;

import android.os.Bundle;

public interface b_2 {
    void r(String name, Bundle params);
}
