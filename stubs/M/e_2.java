// Stand-in for AndroidX core's ContentInfoCompat.Compat (obfuscated name).
package M;

import android.content.ClipData;
import android.view.ContentInfo;

public interface e_2 {
    /** getClip. */
    ClipData a();

    /** getWrapped. */
    ContentInfo h();

    /** getSource. */
    int l();

    /** getFlags. */
    int f();
}
