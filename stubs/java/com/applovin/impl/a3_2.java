// Stand-in for an AppLovin SDK internal reader of an ad object. No AppLovin ad loads here: it
// reads nothing.
package com.applovin.impl;

public final class a3_2 {
    private a3_2() {
    }

    public static Object h(v4 ad) {
        return null;
    }
}
