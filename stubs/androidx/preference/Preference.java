// Stand-in for AndroidX preference's Preference: a common type only, as the stand-ins extend different framework classes.
package androidx.preference;

public interface Preference {
    interface SummaryProvider {
        CharSequence provideSummary(Preference preference);
    }
}
