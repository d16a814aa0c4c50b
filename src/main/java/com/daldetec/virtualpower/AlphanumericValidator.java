package com.daldetec.virtualpower;

import h0.i_2;

import java.io.Serializable;

/**
 * Accepts only ASCII letters and digits, so an empty string passes. A non-String value throws
 * ClassCastException.
 */
public final class AlphanumericValidator implements i_2 {
    @Override
    public final boolean b(Serializable serializable) {
        String str = (String) serializable;
        for (int i = 0; i < str.length(); i++) {
            if (!"abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".contains(String.valueOf(str.charAt(i)))) {
                return false;
            }
        }
        return true;
    }
}
