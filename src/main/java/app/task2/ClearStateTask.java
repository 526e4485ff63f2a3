/*
 * Clears the shared TaskState data on the background thread and returns a null result.
 */
package app.task2;

import task.TaskState;

public final class ClearStateTask extends BaseAsyncTask {
    public ClearStateTask(TaskState state) {
        super(state);
    }

    @Override
    public final String doInBackground(Object... params) {state.data = null;
        return null;
    }
}
