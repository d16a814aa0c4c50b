// Stand-in for Firebase's CustomThreadFactory settings (obfuscated name): priority c, policy d.
package Z1;

import android.os.StrictMode;

public class a_2 {
    public int c;
    public StrictMode.ThreadPolicy d;
}
