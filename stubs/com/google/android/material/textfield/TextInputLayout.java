// Stand-in for Material's TextInputLayout, a framework LinearLayout: q is its input frame.
package com.google.android.material.textfield;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {
    public View q;

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
