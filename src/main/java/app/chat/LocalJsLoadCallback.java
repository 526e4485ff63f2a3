/*
 * Runs when an android.webkit ValueCallback delivers its string, and ignores that value. It writes
 * one debug line to the registered log dispatchers, hands the "chat_load_success" name to a0_2.s
 * and, when set, to AnalyticsHolder's FirebaseAnalytics instance, then runs a ChatPageAction with
 * variant 0.
 */
package app.chat;

import android.webkit.ValueCallback;

import com.google.android.gms.internal.play_billing.a0_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.brisafen.home.chat.ChatActivity;

import app.log.LogDispatcher;
import app.util2.MainThreadRunner;
import logging.LoggerRegistry;
import analytics.AnalyticsHolder;

public final class LocalJsLoadCallback implements ValueCallback<String> {
    public final ChatActivity activity;

    public LocalJsLoadCallback(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(String obj) {
        ChatActivity chatActivity = this.activity;
        String str = (String) obj;
        int i = ChatActivity.DEFAULT_VALUE;
        // Each registered dispatcher gets the same text at level 3; the string is built once, on
        // the first pass, rather than for every dispatcher.
        if (LogDispatcher.isEnabled()) {
            LogDispatcher[] loggers = LoggerRegistry.loggers;
            String message = null;
            for (LogDispatcher logDispatcher : loggers) {
                if (message == null) {
                    if (LogDispatcher.isEnabled()) {
                        int i2 = ChatActivity.DEFAULT_VALUE;
                        message = "ChatTT:: loadLocalJsFile: call back";
                    }
                }
                logDispatcher.log(3, message, null);
            }
        }
        a0_2.s(null, "chat_load_success");
        FirebaseAnalytics firebaseAnalytics = AnalyticsHolder.analytics;
        if (firebaseAnalytics != null) {
            firebaseAnalytics.a.f(null, null, "chat_load_success", false);
        }
        // The page action is handed to MainThreadRunner.runOnMain only after both success reports
        // have been made.
        MainThreadRunner.runOnMain(new ChatPageAction(chatActivity, 0));
    }
}
