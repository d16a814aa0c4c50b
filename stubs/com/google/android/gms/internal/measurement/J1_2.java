// Stand-in for a merged class (obfuscated name): AndroidX core's gradient ColorStops (colours o, offsets p) and emoji2's EmojiEditTextHelper (its EditText in o).
package com.google.android.gms.internal.measurement;

import android.widget.EditText;

import java.util.ArrayList;

public final class J1_2 {
    public final Object o;
    public final Object p;

    public J1_2(ArrayList colors, ArrayList offsets) {
        int[] colorArray = new int[colors.size()];
        float[] offsetArray = new float[offsets.size()];
        for (int i = 0; i < colorArray.length; i++) {
            colorArray[i] = (Integer) colors.get(i);
            offsetArray[i] = (Float) offsets.get(i);
        }
        o = colorArray;
        p = offsetArray;
    }

    public J1_2(int startColor, int centerColor, int endColor) {
        o = new int[] {startColor, centerColor, endColor};
        p = new float[] {0f, 0.5f, 1f};
    }

    public J1_2(int startColor, int endColor) {
        o = new int[] {startColor, endColor};
        p = new float[] {0f, 1f};
    }

    public J1_2(EditText editText) {
        o = editText;
        p = null;
    }
}
