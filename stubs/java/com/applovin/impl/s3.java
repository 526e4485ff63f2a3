// Stand-in for an AppLovin SDK internal ad view helper (the SDK can't be had here): no ad loads, so there is no ad view to work on.
package com.applovin.impl;

import android.view.View;
import java.util.List;

public class s3 {

    public static void d(s3 helper, String name, Runnable next) {
    }

    public static void g(s3 helper, View view, List<?> views) {
    }
}
