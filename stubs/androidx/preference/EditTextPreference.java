// Stand-in for AndroidX preference's EditTextPreference, built on the framework one.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import h0.i_2;

import java.io.Serializable;

public class EditTextPreference extends android.preference.EditTextPreference implements Preference {
    /** mOnChangeListener. */
    public i_2 r;
    /** mSummaryProvider. */
    public SummaryProvider Y;
    /** mOnBindEditTextListener. */
    public OnBindEditTextListener h0_3;

    public interface OnBindEditTextListener {
        void onBindEditText(EditText editText);
    }

    public EditTextPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean callChangeListener(Object newValue) {
        return (r == null || r.b((Serializable) newValue)) && super.callChangeListener(newValue);
    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);
        if (h0_3 != null) {
            h0_3.onBindEditText(getEditText());
        }
    }

    @Override
    public CharSequence getSummary() {
        return Y != null ? Y.provideSummary(this) : super.getSummary();
    }

    /** setEnabled. */
    public void u(boolean enabled) {
        setEnabled(enabled);
    }

    /** notifyChanged. */
    public void h() {
        notifyChanged();
    }
}
