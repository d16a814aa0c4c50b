// Stand-in for AndroidX preference's PreferenceManager (default file, setDefaultValues, a fragment's screen), over the framework one.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.daldetec.virtualpower.R;

public class PreferenceManager {
    public final Context context;
    public String mSharedPreferencesName;
    /** The cached file. */
    public SharedPreferences mSharedPreferences;
    private final PreferenceFragmentCompat fragment;
    public PreferenceScreen mPreferenceScreen;

    public PreferenceManager(Context context) {
        this.context = context;
        this.fragment = null;
    }

    public PreferenceManager(PreferenceFragmentCompat fragment) {
        this.context = fragment.requireContext();
        this.fragment = fragment;
    }

    public static String getDefaultSharedPreferencesName(Context context) {
        return context.getPackageName() + "_preferences";
    }

    public static SharedPreferences getDefaultSharedPreferences(Context context) {
        return context.getSharedPreferences(getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE);
    }

    /** Writes each default of the settings XML that file mSharedPreferencesName lacks. */
    public void writeDefaultValues(Context context) {
        android.preference.PreferenceManager.setDefaultValues(context, mSharedPreferencesName, Context.MODE_PRIVATE, R.xml.root_preferences, true);
    }

    /** Through the fragment's framework manager. */
    public PreferenceScreen inflateFromResource(Context context, int resId, PreferenceScreen rootPreferences) {
        return new PreferenceScreen(fragment.getPreferenceManager().inflateFromResource(context, resId, rootPreferences == null ? null : rootPreferences.framework));
    }
}
