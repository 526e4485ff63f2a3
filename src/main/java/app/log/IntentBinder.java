/*
 * Binder that, for a caller with this app's own uid, runs an IntentTask's Intent on the owning
 * TaskService's executor and attaches a completion listener built with that IntentTask.
 */
package app.log;

import android.content.Intent;
import android.os.Binder;
import android.util.Log;

import com.applovin.impl.O_2;
import com.google.android.gms.tasks.TaskCompletionSource;

import core.CropOwner;
import app.pageswitch.TaskRunnable;

public final class IntentBinder extends Binder {
    public final CropOwner serviceOwner;

    public IntentBinder(CropOwner cropOwner) {
        this.serviceOwner = cropOwner;
    }

    public final void deliverIntent(IntentTask intentTask) {
        // Only callers running in this app's own process may bind
        if (Binder.getCallingUid() != android.os.Process.myUid()) {
            throw new SecurityException("Binding only allowed within app");
        }
        // With android.util.Log, level 3 is DEBUG, so the debug line is printed only when that
        // level is enabled for the FirebaseMessaging tag.
        if (Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d("FirebaseMessaging", "service received new intent via bind strategy");
        }
        Intent intent = intentTask.intent;
        // serviceOwner.service must be a TaskService; anything else throws ClassCastException
        // here.
        TaskService taskService = (TaskService) this.serviceOwner.service;
        taskService.getClass();
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        taskService.executor.execute(new TaskRunnable(taskService, intent, taskCompletionSource, 1));
        // Attaching after queuing is fine, since a Task listener added after completion still
        // runs.
        taskCompletionSource.getTask().addOnCompleteListener(new O_2(2), new com.google.firebase.crashlytics.internal.a_2(intentTask, 14));
    }
}
