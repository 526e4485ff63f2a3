/*
 * Click handler for the chat screen whose action is fixed by the variant given at construction.
 * Variant 0 records a "chat_click_reload" event and then asks the ChatActivity to refresh its page
 * state; every other variant finishes the activity.
 */
package app.chat;

import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.brisafen.home.chat.ChatActivity;

import events.EventLogger;
import logging.LoggerRegistry;
import analytics.AnalyticsHolder;

public final class ChatClickListener implements View.OnClickListener {
    public final ChatActivity activity;
    public final int variant;

    public ChatClickListener(ChatActivity chatActivity, int i) {
        this.variant = i;
        this.activity = chatActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ChatActivity chatActivity = this.activity;
        switch (this.variant) {
            case 0:
                int i = ChatActivity.DEFAULT_VALUE;
                // The event name goes to EventLogger first, then to AnalyticsHolder's
                // FirebaseAnalytics instance if one is set; a null instance just skips that step.
                EventLogger.logEvent("chat_click_reload", null, LoggerRegistry.INSTANCE);
                FirebaseAnalytics firebaseAnalytics = AnalyticsHolder.analytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.a.f(null, null, "chat_click_reload", false);
                }
                chatActivity.refreshPageState();
                return;
            case 1:
                int i2 = ChatActivity.DEFAULT_VALUE;
                chatActivity.finish();
                return;
            default:
                int i3 = ChatActivity.DEFAULT_VALUE;
                chatActivity.finish();
                return;
        }
    }
}
