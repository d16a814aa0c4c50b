// Stand-in for the FIT SDK's Factory (obfuscated name).
package J0;

public final class J_2 {
    /** createField: the stand-in has no profile tables, so every field is an unknown byte field (scale 1, offset 0). */
    public static K_2 a(int mesgNum, int fieldNum) {
        return new K_2(fieldNum, 13, 1, 0);
    }
}
