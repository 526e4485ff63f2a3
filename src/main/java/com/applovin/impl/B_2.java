package com.applovin.impl;

/**
 * Text of the program's timing logs: a label followed by a number.
 */
public final class B_2 {
    private B_2() {
    }

    public static String k(long value, String label) {
        return label + value;
    }

    public static String l(String label, String unit, long value) {
        return label + value + unit;
    }
}
