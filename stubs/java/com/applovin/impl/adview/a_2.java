// Stand-in for an AppLovin SDK internal ad view step (the SDK can't be had here): no ad loads, so there is no ad view to update.
package com.applovin.impl.adview;

public class a_2 {

    public static void m(a_2 view, String name, String value) {
    }
}
