// Stand-in for an AppLovin SDK internal task runner (the SDK can't be had here): no ad loads, so no task is queued.
package com.applovin.impl;

public class d5_2 {

    public static void e(d5_2 runner, r4_2 task, q4_2.a_2 listener) {
    }
}
