package com.daldetec.virtualpower;

import h0.i_2;

import java.io.Serializable;

/**
 * Accepts 50–700 inclusive. Non-numeric text throws NumberFormatException.
 */
public final class RiderFtpValidator implements i_2 {
    @Override
    public final boolean b(Serializable serializable) {
        Integer value =Integer.valueOf((String) serializable);
        return (value >=50 && value <=700);
    }
}
