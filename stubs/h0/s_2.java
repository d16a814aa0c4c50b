// Stand-in for AndroidX preference's PreferenceManager (obfuscated name), over the framework PreferenceFragment's manager.
package h0;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import com.daldetec.virtualpower.R;

public class s_2 {
    private final PreferenceFragmentCompat fragment;
    /** mPreferenceScreen. */
    public Object g;

    public s_2(PreferenceFragmentCompat fragment) {
        this.fragment = fragment;
    }

    /** inflateFromResource(context, the settings XML, null). */
    public PreferenceScreen f(Context context) {
        return new PreferenceScreen(fragment.getPreferenceManager().inflateFromResource(context, R.xml.root_preferences, null));
    }

    /** getDefaultSharedPreferences. */
    public static SharedPreferences a(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
