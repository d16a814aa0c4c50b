// Stand-in for DataStore's CorruptionException (obfuscated name).
package V;

import java.io.IOException;

public class a_2 extends IOException {
}
