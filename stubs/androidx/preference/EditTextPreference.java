// Stand-in for AndroidX preference's EditTextPreference, built on the framework one.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import java.io.Serializable;

public class EditTextPreference extends android.preference.EditTextPreference implements Preference {
    public Preference.OnPreferenceChangeListener mOnChangeListener;
    public SummaryProvider mSummaryProvider;
    public OnBindEditTextListener mOnBindEditTextListener;

    public interface OnBindEditTextListener {
        void onBindEditText(EditText editText);
    }

    public EditTextPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean callChangeListener(Object newValue) {
        // The listener receives only the value, not the preference as in androidx, and the
        // framework listener must also accept it.
        return (mOnChangeListener == null || mOnChangeListener.onPreferenceChange((Serializable) newValue)) && super.callChangeListener(newValue);
    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);
        if (mOnBindEditTextListener != null) {
            mOnBindEditTextListener.onBindEditText(getEditText());
        }
    }

    @Override
    public CharSequence getSummary() {
        return mSummaryProvider != null ? mSummaryProvider.provideSummary(this) : super.getSummary();
    }

    @Override
    public void notifyChanged() {
        super.notifyChanged();
    }
}
