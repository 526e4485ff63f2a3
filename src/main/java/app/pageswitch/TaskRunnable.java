/*
 * Runs one of four deferred tasks chosen by taskType, casting owner, payload and callback to the
 * types that task needs. Type 0 shows the activity's progress dialog and passes a loaded list to a
 * callback. Type 1 logs an intent and then completes a Task. Type 2 forwards a code and a payload
 * to a responder. Any other type reports a personalization experiment assignment to analytics. If
 * an object of the wrong type is passed, the cast fails with a ClassCastException when the task
 * runs, not when it is created.
 */
package app.pageswitch;

import app.base.BaseActivity;
import app.function.OneArgFunction;
import app.log.IntentLogger;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import app.measure.EventForwarder;
import app.work.coroutine.LogFormat;

import com.google.android.gms.internal.ads.n3_2;
import com.google.android.gms.tasks.TaskCompletionSource;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

import app.provider.BridgeSupplier;
import app.experiment.ExperimentHolder;
import app.assignment.ExperimentState;
import app.remoteconfig.ExperimentConfig;
import app.request.Completion;
import app.request.Payload;
import app.request.Responder;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run; every value other than 0, 1 and 2 takes the experiment branch.
     */
    public final int taskType;
    public final Object owner;
    public final Object payload;
    public final Object callback;

    public TaskRunnable(Object owner, Object payload, Object callback, int taskType) {
        this.taskType = taskType;
        this.owner = owner;
        this.payload = payload;
        this.callback = callback;
    }

    @Override
    public final void run() {
        boolean flag = true;
        switch (this.taskType) {
            case 0:
                {
                    BaseActivity activity = ((PageCallback) owner).activity;
                    ArrayList items = (ArrayList) this.payload;
                    // empty is true when no list was supplied and is passed as the second argument
                    // of showProgressDialog.
                    boolean empty = items != null ? false : flag;
                    int unset = BaseActivity.UNSET;
                    activity.showProgressDialog(null, empty);
                    // The callback runs only for a non-null list.
                    if (items != null) {
                        ((OneArgFunction) callback).invoke(items);
                    }
                    return;
                }
            case 1:
                {
                    Intent intent = (Intent) this.payload;
                    TaskCompletionSource result = (TaskCompletionSource) callback;
                    IntentLogger logger = (IntentLogger) owner;
                    logger.getClass();
                    try {
                        logger.log(intent);
                    } finally {
                        result.setResult(null);
                    }
                    return;
                }
            case 2:
                {
                    n3_2 holder = (n3_2) owner;
                    int code = holder.b;
                    Object responder = this.payload;
                    Completion completion = (Completion) callback;
                    ((Responder) responder).respond(code, (Payload) holder.c, completion);
                    return;
                }
            default:
                {
                    ExperimentHolder holder = (ExperimentHolder) owner;
                    String key = (String) this.payload;
                    ExperimentConfig config = (ExperimentConfig) callback;
                    ExperimentState state = holder.state;
                    // Nothing is reported when the analytics bridge is unavailable.
                    AnalyticsConnector bridge = (AnalyticsConnector) ((BridgeSupplier) state.bridge).get();
                    if (bridge != null) {
                        JSONObject choices = config.choices;
                        // Before anything is logged, both the choices and the arms objects must be
                        // non-empty and the key must map to a choice with a non-empty choiceId.
                        if (choices.length() >= 1) {
                            JSONObject arms = config.arms;
                            if (arms.length() >= 1) {
                                JSONObject choice = choices.optJSONObject(key);
                                if (choice != null) {
                                    String choiceId = choice.optString("choiceId");
                                    if (!choiceId.isEmpty()) {
                                        Map lock;
                                        lock = (Map) state.armChoices;
                                        // each choice is reported only once per key
                                        synchronized (lock) {
                                            // The check and the put happen under one lock on
                                            // armChoices, so two threads reporting the same choice
                                            // cannot both get through. A different choiceId for
                                            // the same key replaces the stored one and is
                                            // reported.
                                            if (choiceId.equals(((Map) state.armChoices).get(key))) {
                                                return;
                                            }
                                            ((Map) state.armChoices).put(key, choiceId);
                                        }
                                        // The assignment event carries the key, the arm value for
                                        // that key, and the choice's personalization id, arm index
                                        // (-1 when absent) and group; it is logged under origin
                                        // fp.
                                        Bundle bundle = LogFormat.createBundle("arm_key", key);
                                        bundle.putString("arm_value", arms.optString(key));
                                        bundle.putString("personalization_id", choice.optString("personalizationId"));
                                        bundle.putInt("arm_index", choice.optInt("armIndex", -1));
                                        bundle.putString("group", choice.optString("group"));
                                        EventForwarder forwarder = (EventForwarder) bridge;
                                        forwarder.logEvent("fp", "personalization_assignment", bundle);
                                        // A second event, _fpc, carries only the choiceId as
                                        // _fpid.
                                        Bundle fpBundle = new Bundle();
                                        fpBundle.putString("_fpid", choiceId);
                                        forwarder.logEvent("fp", "_fpc", fpBundle);
                                    }
                                }
                            }
                        }
                    }
                    return;
                }
        }
    }
}
