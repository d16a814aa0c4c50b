package com.daldetec.virtualpower;

import h0.i_2;

import java.io.Serializable;

/**
 * Accepts 50–700 inclusive; empty or non-numeric text is refused.
 */
public final class RiderFtpValidator implements i_2 {
    @Override
    public final boolean b(Serializable serializable) {
        try {
            Integer value =Integer.valueOf((String) serializable);
            return (value >=50 && value <=700);
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
