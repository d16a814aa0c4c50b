// Stand-in for Crashlytics' SettingsProvider (obfuscated name).
package M0;

public class s_2 {
}
