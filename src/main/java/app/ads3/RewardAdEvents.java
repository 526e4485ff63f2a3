/*
 * Reports reward-ad events: clicks and shows are logged through EventLogger and, when
 * AnalyticsHolder.analytics is set, Firebase Analytics, and clicks also call
 * CommonUtils.setLoadAdClick with "Reward". Shows also send an impression line to each registered
 * LogDispatcher when RewardAdManager.INSTANCE holds an ad slot. Every method reads the current
 * slot through RewardAdManager.INSTANCE.getAdHolder().
 */
package app.ads3;

import android.os.SystemClock;

import app.media.action.CommonUtils;
import analytics.AnalyticsHolder;
import callback.AdInteractionCallback;
import events.EventLogger;
import app.log.LogDispatcher;
import logging.LoggerRegistry;
import app.reward.AdSlot;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class RewardAdEvents extends AdInteractionCallback {
    @Override
    public final void onAdClicked() {
        EventLogger.logEvent("reward_click_ad", null, LoggerRegistry.instance);
        FirebaseAnalytics firebaseAnalytics = AnalyticsHolder.analytics;
        if (firebaseAnalytics != null) {
            firebaseAnalytics.a.f(null, null, "reward_click_ad", false);
        }
        CommonUtils.setLoadAdClick("Reward");
        AdSlot adSlot = RewardAdManager.INSTANCE.getAdHolder();
    }

    @Override
    public final void onAdDismissed() {
        RewardAdManager rewardAdController = RewardAdManager.INSTANCE;
        AdSlot adSlot = rewardAdController.getAdHolder();
        SystemClock.elapsedRealtime();
        rewardAdController.getClass();
    }

    @Override
    public final void onAdShown() {
        RewardAdManager rewardAdController = RewardAdManager.INSTANCE;
        AdSlot adSlot = rewardAdController.getAdHolder();
        // The log lines below need both a non-null slot and at least one registered logger; the
        // analytics calls after this block run either way.
        if (adSlot != null) {
            LoggerRegistry.instance.getClass();
            if (LogDispatcher.hasLoggers()) {
                // The text is set once, on the first dispatcher for which hasLoggers is true, and
                // that same text is then passed to every later dispatcher in
                // LoggerRegistry.loggers.
                String message = null;
                for (LogDispatcher logDispatcher : LoggerRegistry.loggers) {
                    if (message == null) {
                        logDispatcher.getClass();
                        if (LogDispatcher.hasLoggers()) {
                            message = "RewardDialogTT:: onAdImpression: ";
                        }
                    }
                    logDispatcher.logMessage(3, message, null);
                }
            }
        }
        EventLogger.logEvent("reward_show_ad", null, LoggerRegistry.instance);
        FirebaseAnalytics firebaseAnalytics = AnalyticsHolder.analytics;
        if (firebaseAnalytics != null) {
            firebaseAnalytics.a.f(null, null, "reward_show_ad", false);
        }
    }
}
