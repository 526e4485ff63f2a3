// Stand-in for Firebase's ExecutorsRegistrar: the shared background (a), lightweight (b) and
// blocking (c) executors, each made on first use.
package com.google.firebase.concurrent;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class ExecutorsRegistrar {

    /** Makes its executor once, on the first get. */
    public static final class Lazy {
        private final int threads;
        private volatile ScheduledExecutorService value;

        Lazy(int threads) {
            this.threads = threads;
        }

        public ScheduledExecutorService get() {
            ScheduledExecutorService result = value;
            if (result == null) {
                synchronized (this) {
                    result = value;
                    if (result == null) {
                        result = Executors.newScheduledThreadPool(threads);
                        value = result;
                    }
                }
            }
            return result;
        }
    }

    public static final Lazy a = new Lazy(Math.max(2, Runtime.getRuntime().availableProcessors()));
    public static final Lazy b = new Lazy(Math.max(1, Runtime.getRuntime().availableProcessors()));
    public static final Lazy c = new Lazy(4);
}
