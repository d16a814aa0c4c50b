// Stand-in for AndroidX core's ContentInfoCompat.BuilderCompat (obfuscated name).
package M;

import android.net.Uri;
import android.os.Bundle;

public interface c {
    /** build. */
    f e();

    /** setFlags. */
    void v(int flags);

    /** setExtras. */
    void i(Bundle extras);

    /** setLinkUri. */
    void k(Uri linkUri);
}
