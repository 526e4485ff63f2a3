package com.google.android.gms.internal.play_billing;

import android.content.Context;
import android.view.View;

/**
 * View helpers under the names the save screens use; the work is B_2's.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static int getAttrColor(int attr, Context context) {
        return B_2.r(attr, context);
    }

    public static void setOnThrottleClickListener(View view, long intervalMs, View.OnClickListener listener) {
        B_2.K(view, intervalMs, listener);
    }
}
