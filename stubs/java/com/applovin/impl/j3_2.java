// Stand-in for an AppLovin SDK internal that maps a time value. No AppLovin SDK runs here; the
// value is handed back as it came.
package com.applovin.impl;

public final class j3_2 {
    private j3_2() {
    }

    public static Object b(Long value) {
        return value;
    }
}
