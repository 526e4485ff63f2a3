// Stand-in for the measurement SDK's listener registration task (the SDK can't be had here): it registers the entry
// with the measurement service when one is bound; the client itself already holds the entry.
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;
import android.util.Log;

public class n0_2 implements Runnable {

    private final f0_2 client;
    private final d0_2 entry;

    public n0_2(f0_2 client, d0_2 entry) {
        this.client = client;
        this.entry = entry;
    }

    @Override
    public void run() {
        f0_2.Service service = client.i;
        if (service == null) {
            return;
        }
        try {
            service.registerOnMeasurementEventListener(entry);
        } catch (RemoteException e) {
            Log.w(client.a, "Failed to register event listener", e);
        }
    }
}
