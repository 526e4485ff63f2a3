// Stand-in for an AppLovin SDK internal loader (the SDK can't be had here): no ad loads, so there is nothing to load.
package com.applovin.impl;

import java.util.concurrent.Executor;

public class g4_2 {

    public static void a(g4_2 loader, Executor executor, b_2 listener) {
    }

    /** Listener of a load. */
    public interface b_2 {
    }
}
