// Stand-in for Play services' GoogleApiAvailabilityLight (obfuscated name).
package Z0;

public final class b_2 {
    /** GOOGLE_PLAY_SERVICES_VERSION_CODE; no Play services here. */
    public static int a;
}
