/*
 * Wraps a stream in a 32 KB buffer that can cap the total number of bytes read and can stop
 * reading on thread interruption or after a time limit. A budget of 0 means no cap; otherwise each
 * read is clipped to the bytes still remaining, and once the budget is spent read reports end of
 * stream. The time limit, readTimeoutNanos, is measured from startNanos, which is set at
 * construction.
 */
package app.net;

import app.media.helper.MediaHelper;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;

public final class TimeoutInputStream extends BufferedInputStream {
    public static final int DEFAULT_FLAGS;
    public boolean timedOut;
    public long readTimeoutNanos = 0L;
    public final int budget;
    public int remaining;
    public final boolean limited;
    public long startNanos;

    static {
        DEFAULT_FLAGS = 0;
    }

    public TimeoutInputStream(InputStream stream, int budget) {
        super(stream, 32768);
        MediaHelper.requireTrue(budget >= 0);
        this.budget = budget;
        remaining = budget;
        limited = budget != 0;
        startNanos = System.nanoTime();
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        if (!timedOut) {
            boolean isLimited = limited;
            // An interrupt is checked and cleared here and sets timedOut, so this read and every
            // later read return -1.
            if (!isLimited || this.remaining > 0) {
                if (Thread.interrupted()) {
                    timedOut = true;
                    return -1;
                }
                if (readTimeoutNanos != 0L && System.nanoTime() - startNanos > readTimeoutNanos) {
                    throw new SocketTimeoutException("Read timeout");
                }
                // never read past the remaining byte budget
                if (isLimited) {
                    int left = this.remaining;
                    if (length > left) {
                        length = left;
                    }
                }
                try {
                    int read = super.read(buffer, offset, length);
                    this.remaining -= read;
                    return read;
                } catch (SocketTimeoutException ex) {
                    return 0;
                }
            }
        }
        return -1;
    }

    @Override
    public final void reset() throws IOException {
        super.reset();
        // Recomputes the remaining budget from the full budget and the buffer's mark position
        // markpos.
        remaining = budget - markpos;
    }
}
