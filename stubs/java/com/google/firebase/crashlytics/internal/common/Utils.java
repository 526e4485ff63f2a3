// Stand-in for Crashlytics' Utils: the continuation that lets a thread waiting on a task go on.
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.CountDownLatch;

public final class Utils {

    private Utils() {
    }

    /** Counts the latch down once the task has completed, whatever its outcome. */
    public static Object b(CountDownLatch latch, Task<?> task) {
        latch.countDown();
        return null;
    }
}
