// Stand-in for Crashlytics' AnalyticsEventLogger (obfuscated name).
package c2;

import android.os.Bundle;

public interface a_2 {
    void p(Bundle params);
}
