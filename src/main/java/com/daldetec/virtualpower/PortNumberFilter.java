package com.daldetec.virtualpower;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Returning "" drops the typed text. Returning null keeps it unchanged.
 */
public final class PortNumberFilter implements InputFilter {
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Checks existing text followed by new text. For example, "6553" plus "6" gives 65536,
        // which is over 65535 and is rejected. Unparsable or int-overflowing text is rejected too.
        try {
            // Combine the existing input with the new input
            int number = Integer.parseInt(dest.toString() + source.toString());

            // Check if the new input is within 0 to 65535
            if (number < 0 || number > 65535) {
                // Reject the input
                return "";
            }
        } catch (NumberFormatException nfe) {
            // Reject the input
            return "";
        }
        // Accept the input
        return null;
    }
}
