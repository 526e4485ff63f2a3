// Stand-in for the measurement SDK's campaign task (the SDK can't be had here): the campaign of an opening link goes to the log and, like every event here, no further.
package com.google.android.gms.measurement.internal;

import android.net.Uri;
import android.util.Log;

public final class ReferrerTask implements Runnable {

    private final Object callbacks;
    private final boolean freshStart;
    private final Uri uri;
    private final String source;
    private final String referrer;

    public ReferrerTask(Object callbacks, boolean freshStart, Uri uri, String source, String referrer) {
        this.callbacks = callbacks;
        this.freshStart = freshStart;
        this.uri = uri;
        this.source = source;
        this.referrer = referrer;
    }

    @Override
    public void run() {
        if (!freshStart) {
            return;
        }
        Log.v("FA", "Activity created with referrer: " + referrer + ", source: " + source + ", uri: " + uri);
    }
}
