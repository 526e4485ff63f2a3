/*
 * Pairs an Intent with a TaskCompletionSource that each instance creates for itself at
 * construction.
 */
package app.log;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class IntentTask {
    public final TaskCompletionSource completion = new TaskCompletionSource<>();
    public final Intent intent;

    public IntentTask(Intent intent) {
        this.intent = intent;
    }
}
