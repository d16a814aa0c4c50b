// Stand-in for Firebase's AnalyticsConnector (obfuscated name).
package V1;

public interface a_2 {
}
