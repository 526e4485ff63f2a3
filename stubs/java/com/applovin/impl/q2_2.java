// Stand-in for AppLovin SDK internal readers of an ad object. No AppLovin ad loads here: they
// read nothing.
package com.applovin.impl;

public final class q2_2 {
    private q2_2() {
    }

    public static Object u(v4 ad) {
        return null;
    }

    public static Object v(v4 ad) {
        return null;
    }

    public static Object w(v4 ad) {
        return null;
    }

    public static Object x(v4 ad) {
        return null;
    }

    public static Object y(v4 ad) {
        return null;
    }
}
