// Stand-in for AndroidX preference's PreferenceScreen: wraps the framework one, which is final.
package androidx.preference;

public class PreferenceScreen implements Preference {
    public final android.preference.PreferenceScreen framework;

    public PreferenceScreen(android.preference.PreferenceScreen framework) {
        this.framework = framework;
    }

    public Preference findPreference(String key) {
        android.preference.Preference found = framework.findPreference(key);
        if (found instanceof android.preference.PreferenceScreen) {
            return new PreferenceScreen((android.preference.PreferenceScreen) found);
        }
        // Framework preferences that do not implement Preference give null, where AndroidX returns
        // the preference found.
        return found instanceof Preference ? (Preference) found : null;
    }

    public void onDetached() {
    }
}
