// Stand-in for Firebase's AnalyticsConnectorImpl (obfuscated name): its measurement SDK a.
package V1;

public class b_2 implements a_2 {
    public Sdk a;

    /** Play services' AppMeasurementSdk: its client o. */
    public static class Sdk {
        public Object o;
    }
}
