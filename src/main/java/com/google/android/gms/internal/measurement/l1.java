/*
 * Holds an int, a second int that defaults to 1, and a field of type q2_2. One shared default
 * instance is registered through i2.j when the class loads. Method g takes a code, maps it through
 * s1_2.a, and returns one of several things: a new instance, an x0_2 wrapping the default, an H2_2
 * descriptor, the default itself, a lazily built parser, or the byte 1.
 */
package com.google.android.gms.internal.measurement;

public final class l1 extends i2 {
    private static volatile D2_2 zzd;
    private static final l1 zzc = new l1();
    private int zze;
    private int zzf = 1;
    private q2_2 zzg = F2_2.q;

    static {
        i2.j(l1.class, zzc);
    }

    @Override // com.google.android.gms.internal.measurement.i2
    public final Object g(int i) {
        // The code is looked up at index i - 1, so i = 1 reads s1_2.a[0].
        switch (s1_2.a[i - 1]) {
            case 1:
                return new l1();
            case 2:
                return new x0_2(zzc);
            case 3:
                return new H2_2(zzc, "", new Object[]{"", "", D0_2.h, "", d1_2.class});
            case 4:
                return zzc;
            case 5:
                // The parser is created once by double-checked locking on the volatile zzd. The
                // second read inside the lock stops two threads from each installing their own
                // parser.
                D2_2 messageParser = zzd;
                if (messageParser == null) {
                    synchronized (l1.class) {
                        messageParser = zzd;
                        if (messageParser == null) {
                            messageParser = new j2_2(7);
                            zzd = messageParser;
                        }
                    }
                }
                return messageParser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
