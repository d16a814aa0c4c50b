// Stand-in for Play services measurement's per-app flag reader (invented name).
package app.core;

public interface AppConfig {
    boolean getBoolean(String appId, FlagKey key);

    String getString(String appId, FlagKey key);

    long getLong(String appId, FlagKey key);

    double getDouble(String appId, FlagKey key);

    int getInt(String appId, FlagKey key);
}
