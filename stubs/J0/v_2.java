// Stand-in for the FIT SDK's DeveloperField (obfuscated name).
package J0;

import java.util.ArrayList;

public class v_2 extends L_2 {
    public v_2(L_2 other) {
        super(new ArrayList<>((ArrayList) other.n));
    }
}
