package app.task2;

import android.os.AsyncTask;

import java.util.ArrayDeque;

/**
 * Runs background tasks one after another: a task added while another runs waits its turn. The
 * running task is pending until it delivers its result and tells the queue it is done.
 */
public final class TaskQueue {

    private final ArrayDeque<BaseAsyncTask> waiting = new ArrayDeque<>();

    public BaseAsyncTask pending;

    public void add(BaseAsyncTask task) {
        task.listener = this;
        waiting.add(task);
        if (pending == null) {
            finishTask();
        }
    }

    /** Starts the next waiting task, if there is one. */
    public void finishTask() {
        pending = waiting.poll();
        if (pending != null) {
            pending.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }
}
