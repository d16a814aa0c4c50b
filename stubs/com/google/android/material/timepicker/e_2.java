// Stand-in for a Material time picker view (obfuscated name).
package com.google.android.material.timepicker;

public interface e_2 {
    void m();
}
