// Stand-in for AndroidX core's InputContentInfoCompat implementation from API 25 (obfuscated name), over the framework one.
package R;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public class f {
    public final InputContentInfo info;

    public f(Uri contentUri, ClipDescription description, Uri linkUri) {
        info = new InputContentInfo(contentUri, description, linkUri);
    }
}
