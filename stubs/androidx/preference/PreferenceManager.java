// Stand-in for AndroidX preference's PreferenceManager (default file and setDefaultValues), over the framework one.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.daldetec.virtualpower.R;

public class PreferenceManager {
    public final Context context;
    /** mSharedPreferencesName. */
    public String prefsName;
    /** mSharedPreferences, the cached file. */
    public SharedPreferences listener;

    public PreferenceManager(Context context) {
        this.context = context;
    }

    public static String getPreferenceFileName(Context context) {
        return context.getPackageName() + "_preferences";
    }

    public static SharedPreferences getDefaultPreferences(Context context) {
        return context.getSharedPreferences(getPreferenceFileName(context), Context.MODE_PRIVATE);
    }

    /** Writes each default of the settings XML that file prefsName lacks. */
    public void initDefaults(Context context) {
        android.preference.PreferenceManager.setDefaultValues(context, prefsName, Context.MODE_PRIVATE, R.xml.root_preferences, true);
    }
}
