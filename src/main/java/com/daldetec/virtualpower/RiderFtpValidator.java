package com.daldetec.virtualpower;

import h0.i_2;

import java.io.Serializable;

/**
 * Accepts 50–700 inclusive and refuses empty text. Other non-numeric text throws NumberFormatException.
 */
public final class RiderFtpValidator implements i_2 {
    @Override
    public final boolean b(Serializable serializable) {
        if (((String) serializable).isEmpty()) {
            return false;
        }
        Integer value =Integer.valueOf((String) serializable);
        return (value >=50 && value <=700);
    }
}
