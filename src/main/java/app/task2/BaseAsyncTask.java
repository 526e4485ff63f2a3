/*
 * Serves as the base for AsyncTasks that share a TaskState and end with a String result. When a
 * task finishes, onPostExecute passes the result to deliverResult. deliverResult clears the
 * listener's pending field and calls finishTask, or does nothing if no listener is set.
 */
package app.task2;

import task.TaskState;

import android.os.AsyncTask;

public abstract class BaseAsyncTask extends AsyncTask<Object, Object, String> {

    public final TaskState   state;
    /**
     * The listener is set after construction. While it is null, a finished task does not notify
     * any queue.
     */
    public TaskQueue listener;

    public BaseAsyncTask(TaskState state) {
        this.state = state;
    }

    @Override
    public void onPostExecute(String result) {
        deliverResult(result);

    }

    public void deliverResult(String result) {
        if (listener != null) {
            // pending is cleared before finishTask runs, so finishTask sees no task as pending.
            listener.pending = null;
            listener.finishTask();
        }
    }

}
