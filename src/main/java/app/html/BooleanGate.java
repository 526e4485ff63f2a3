/*
 * A gate guarded by this object's monitor. Every state change and every wait is synchronized, and
 * open and tryOpen wake all waiters through notifyAll. The await variants loop until signaled is
 * true, so spurious wakeups are harmless. The gate also reports its current state to a listener
 * through b_5.
 */
package app.html;

import com.google.android.gms.internal.ads.uh;
import com.google.android.gms.internal.ads.xh;

/**
 * An object that can block threads until it is opened. A gate is either <em>open</em> or <em>closed</em>, and
 * threads can {@link #await} until it opens.
 */
public final class BooleanGate implements xh {


    // Either open or closed at any given time.
    public boolean signaled;
    /**
     * Read only by b_5: 5 routes the state to g, and any other value routes it to G.
     */
    public final int kind;

    /**
     * Starts closed, since signaled defaults to false.
     */
    public BooleanGate(int kind) {
        this.kind = kind;
    }

    public BooleanGate(boolean initialState, int kind) {
        this.kind = kind;
        signaled = initialState;
    }

    public synchronized void await() throws InterruptedException {
        while (!signaled) {
            wait();
        }
    }

    @Override
    public void b_5(Object listener) {
        final uh ol = (uh) listener;
        switch (kind) {
            case 5:
                ol.g(signaled);
                break;
            default:
                ol.G(signaled);
        }

    }


    public synchronized void close() {
        signaled = false;
    }


    /**
     * Returns false without notifying when the gate is already open, so only the closed-to-open
     * transition wakes waiters.
     */
    public synchronized boolean open() {
        if (signaled) {
            return false;
        }
        signaled = true;
        notifyAll();
        return true;
    }

    /**
     * An InterruptedException is rethrown unchecked through sneakyThrow, so callers need not
     * declare it.
     */
    public synchronized void awaitQuietly() {
        try {
            while (!signaled) {
                wait();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public synchronized void awaitUninterruptibly() {
        boolean wasInterrupted = false;
        while (!signaled) {
            try {
                wait();
            } catch (InterruptedException ie) {
                // The interrupt is remembered and the wait resumes; the interrupt flag is restored
                // only after the gate opens.
                wasInterrupted = true;
            }
        }
        if (wasInterrupted) {
            Thread.currentThread().interrupt();
        }
    }

    public synchronized void reset() {
        signaled = false;
    }

    public synchronized boolean tryOpen() {
        if (signaled) {
            return false;
        }
        signaled = true;
        notifyAll();
        return true;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
