// Stand-in for the ads SDK's settable future (the SDK can't be had here): completes once, with a value or an error.
package com.google.android.gms.internal.ads;

public class VA {

    private boolean done;
    private Object value;
    private Throwable error;

    /** Completes with a value; false when already complete. */
    public synchronized boolean T0(Object result) {
        if (done) {
            return false;
        }
        done = true;
        value = result;
        return true;
    }

    /** Completes with an error; false when already complete. */
    public synchronized boolean S0(Throwable failure) {
        if (done) {
            return false;
        }
        done = true;
        error = failure;
        return true;
    }

    public synchronized boolean isDone() {
        return done;
    }

    public synchronized Object getValue() {
        return value;
    }

    public synchronized Throwable getError() {
        return error;
    }
}
