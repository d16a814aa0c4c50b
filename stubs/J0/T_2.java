// Stand-in for the FIT SDK's Fit constants (obfuscated name): base type sizes and invalid values.
package J0;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

public final class T_2 {
    /** Size in bytes by base type number (type & 0x1F). */
    public static final int[] q = {1, 1, 1, 2, 2, 4, 4, 1, 4, 8, 1, 2, 4, 1, 8, 8, 8};
    /** Invalid value by base type. */
    public static final Map<Integer, Object> r = new HashMap<>();

    static {
        Object[] invalid = {0, (short) 0xFF, 1, (byte) 0x7F, 2, (short) 0xFF, 131, (short) 0x7FFF, 132, 0xFFFF,
            133, 0x7FFFFFFF, 134, 0xFFFFFFFFL, 7, "", 136, Float.intBitsToFloat(-1), 137, Double.longBitsToDouble(-1L),
            10, (short) 0, 139, 0, 140, 0L, 13, (short) 0xFF, 142, Long.MAX_VALUE,
            143, new BigInteger("FFFFFFFFFFFFFFFF", 16), 144, 0L};
        for (int i = 0; i < invalid.length; i += 2) {
            r.put((Integer) invalid[i], invalid[i + 1]);
        }
    }
}
