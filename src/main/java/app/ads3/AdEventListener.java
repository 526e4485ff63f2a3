/*
 * Routes an ad unit's click, show and dismiss callbacks to analytics and to the ad managers'
 * shared static state, with adType choosing interstitial or app-open handling. Clicks and
 * interstitial shows are logged through EventLogger and, when AnalyticsHolder.analytics is set,
 * Firebase Analytics; clicks also go to CommonUtils.setLoadAdClick. On dismissal, the callback
 * stored under adId in the matching manager's static showCallbacks map is run, and the app-open
 * branch then clears it and loads the next ad.
 */
package app.ads3;

import android.os.SystemClock;

import app.media.action.CommonUtils;
import app.ads2.AdManager;
import analytics.AnalyticsHolder;
import callback.AdInteractionCallback;
import events.EventLogger;
import app.function.NoArgFunction;
import logging.LoggerRegistry;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;

public final class AdEventListener extends AdInteractionCallback {
    /**
     * 0 picks the interstitial branch in every method; any other value picks the app-open branch,
     * where onAdShown does nothing.
     */
    public final int adType;
    public final String adId;

    public AdEventListener(String adId, int adType) {
        super();
        this.adType = adType;
        this.adId = adId;
    }

    @Override
    public final void onAdClicked() {
        switch (this.adType) {
            case 0:
                EventLogger.logEvent("int_click_ad", null, LoggerRegistry.instance);
                FirebaseAnalytics firebaseAnalytics = AnalyticsHolder.analytics;
                // Firebase logging is skipped while AnalyticsHolder.analytics is null; the
                // EventLogger call above runs either way.
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.a.f(null, null, "int_click_ad", false);
                }
                CommonUtils.setLoadAdClick("Interstitial");
                return;
            default:
                EventLogger.logEvent("open_click_ad", null, LoggerRegistry.instance);
                FirebaseAnalytics firebaseAnalytics2 = AnalyticsHolder.analytics;
                if (firebaseAnalytics2 != null) {
                    firebaseAnalytics2.a.f(null, null, "open_click_ad", false);
                }
                CommonUtils.setLoadAdClick("Open");
                return;
        }
    }

    @Override
    public final void onAdDismissed() {
        switch (this.adType) {
            case 0:
                InterstitialAdManager interstitialAdManager = InterstitialAdManager.INSTANCE;
                long elapsedRealtime = SystemClock.elapsedRealtime();
                interstitialAdManager.getClass();
                // Static field shared by all listeners, in SystemClock.elapsedRealtime
                // milliseconds, so wall-clock changes do not shift it.
                InterstitialAdManager.lastCloseTime = elapsedRealtime;
                // This branch leaves the callback in showCallbacks after running it, unlike the
                // app-open branch.
                NoArgFunction noArgFunction = (NoArgFunction) InterstitialAdManager.showCallbacks.get(this.adId);
                if (noArgFunction != null) {
                    noArgFunction.invoke();
                    return;
                }
                return;
            default:
                HashMap hashMap = AppOpenManager.showCallbacks;
                String adId = this.adId;
                NoArgFunction noArgFunction2 = (NoArgFunction) hashMap.get(adId);
                if (noArgFunction2 != null) {
                    noArgFunction2.invoke();
                }
                // Nulling the entry keeps the same callback from running on a later dismissal
                // under this adId, and happens even when none was stored.
                hashMap.put(adId, null);
                // Asks for the next app-open ad for this id as soon as the shown one closes.
                AdManager.INSTANCE.loadAd(adId);
                return;
        }
    }

    @Override
    public void onAdShown() {
        switch (this.adType) {
            case 0:
                EventLogger.logEvent("int_show_ad", null, LoggerRegistry.instance);
                FirebaseAnalytics firebaseAnalytics = AnalyticsHolder.analytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.a.f(null, null, "int_show_ad", false);
                }
                InterstitialAdManager interstitialAdManager = InterstitialAdManager.INSTANCE;
                long elapsedRealtime = SystemClock.elapsedRealtime();
                interstitialAdManager.getClass();
                InterstitialAdManager.lastShowTime = elapsedRealtime;
                return;
            default:
                return;
        }
    }
}
