// Stand-in for Crashlytics' CrashlyticsCore (obfuscated name): start time d, controller g.
package e2;

public class s_2 {
    public long d;
    public p_2 g;
}
