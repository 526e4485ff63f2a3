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

    /**
     * Runs the callable, whose result is a task, and hands that task's outcome to source: its
     * result, or its failure; a callable that throws fails source.
     */
    public static void e(java.util.concurrent.Callable<?> callable, java.util.concurrent.Executor executor,
            com.google.android.gms.tasks.TaskCompletionSource<Object> source) {
        try {
            Task<?> task = (Task<?>) callable.call();
            task.continueWith(executor, done -> {
                if (done.isSuccessful()) {
                    source.setResult(done.getResult());
                } else if (done.getException() != null) {
                    source.setException(done.getException());
                }
                return null;
            });
        } catch (Exception e) {
            source.setException(e);
        }
    }
}
