// Stand-in for AppLovin SDK internal readers of an ad object. No AppLovin ad loads here: they
// read nothing.
package com.applovin.impl.sdk.ad;

import com.applovin.impl.v4;

public final class b_2 {
    private b_2() {
    }

    public static Object E(v4 ad) {
        return null;
    }

    public static Object G(v4 ad) {
        return null;
    }

    public static Object H(v4 ad) {
        return null;
    }

    public static Object I(v4 ad) {
        return null;
    }

    public static Object J(v4 ad) {
        return null;
    }

    public static Object u(v4 ad) {
        return null;
    }

    public static Object z(v4 ad) {
        return null;
    }
}
