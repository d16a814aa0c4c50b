// Stand-in for AndroidX activity's ReportFullyDrawnExecutor (obfuscated name): its pending runnable o.
package androidx.activity;

public class j_2 {
    public Runnable o;
}
