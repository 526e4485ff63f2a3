// Stand-in for an AppLovin SDK internal ad display step (the SDK can't be had here): no ad loads, so nothing is shown.
package com.applovin.impl;

import android.app.Activity;

public class u0_2 {

    public static void b(u0_2 presenter, q0_2 step, Activity activity) {
    }
}
