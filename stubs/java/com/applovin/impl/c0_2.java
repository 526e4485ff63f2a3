// Stand-in for an AppLovin SDK internal task step (the SDK can't be had here): the posted task is simply run.
package com.applovin.impl;

public class c0_2 {

    public static void a(c0_2 owner, boolean flag, Runnable task) {
        task.run();
    }
}
