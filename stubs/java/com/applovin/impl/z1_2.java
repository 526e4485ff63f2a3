// Stand-in for an AppLovin SDK internal ad group loader (the SDK can't be had here): no ad loads, so there is nothing to load.
package com.applovin.impl;

import java.util.List;

public class z1_2 {

    public static void b(z1_2 loader, y1_2 group, List<?> ads) {
    }
}
