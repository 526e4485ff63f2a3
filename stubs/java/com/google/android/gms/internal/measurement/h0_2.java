// Stand-in for the measurement client's set-user-property task (the SDK can't be had here): with no measurement service bound, the property is dropped.
package com.google.android.gms.internal.measurement;

import android.util.Log;

public class h0_2 implements Runnable {

    private final f0_2 client;
    private final String origin;
    private final String name;
    private final Object value;
    private final int flags;

    public h0_2(f0_2 client, String origin, String name, Object value, int flags) {
        this.client = client;
        this.origin = origin;
        this.name = name;
        this.value = value;
        this.flags = flags;
    }

    @Override
    public void run() {
        if (client.i == null) {
            Log.v(client.a, "No measurement service, user property dropped: " + origin + "/" + name);
        }
    }
}
