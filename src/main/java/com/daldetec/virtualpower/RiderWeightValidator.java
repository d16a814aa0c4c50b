package com.daldetec.virtualpower;

import h0.i_2;

import java.io.Serializable;

/**
 * Accepts 30–300 inclusive; empty or non-numeric text is refused.
 */
public final class RiderWeightValidator implements i_2 {
    @Override
    public final boolean b(Serializable serializable) {
        try {
            Integer value = Integer.valueOf((String) serializable);
            return (value >= 30 && value <=300);
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
