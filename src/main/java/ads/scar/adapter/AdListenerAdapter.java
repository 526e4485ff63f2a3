/*
 * Routes Google Mobile Ads listener events according to which. Values 0 and 1 forward each event
 * to the handler of a ScarBannerHolder or CompatBannerHolder held in outer. Any other value treats
 * outer as a native ad unit id. Native failures are logged, raise NativeAdManager's retry count
 * and schedule a timeout for that id. Native loads and clicks are logged and reported to
 * CommonUtils, and loads also to AdCache. Close, impression and open events reach only the banner
 * handlers. Branches that use outer cast it without a check, so outer must match which.
 */
package ads.scar.adapter;

import analytics.AnalyticsHolder;

import android.os.Bundle;
import android.view.ViewGroup;

import app.ads3.BaseAdManager;
import app.ads3.NativeAdManager;
import app.log.LogDispatcher;
import app.media.action.CommonUtils;

import com.google.firebase.analytics.FirebaseAnalytics;

import events.EventLogger;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import logging.LoggerRegistry;

import offline.tracker.AdCache;

import scarcompat.CompatBannerHolder;
import scarcompat.CompatBannerLoader;

public final class AdListenerAdapter extends AdListener {
    // 0: outer is a ScarBannerHolder, 1: a CompatBannerHolder, otherwise the native ad unit id
    public final int which;
    public final Object outer;

    /**
     * Only stores its arguments, so ScarBannerHolder can pass itself from a field initializer
     * before its constructor body assigns handler.
     */
    public AdListenerAdapter(Object outer,int which) {
        super();
        this.which = which;
        this.outer = outer;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        switch (which) {
            case 0: {
                ScarBannerHolder holder = (ScarBannerHolder) outer;
                BannerAdLoader loader = holder.bannerAd;
                ViewGroup bv = loader.bannerView;
                AdView adView = loader.adView;
                // On failure the AdView is taken back out of the banner container, undoing the
                // addView in BannerAdLoader.performLoad; if either view is null, nothing is
                // removed.
                if (bv != null && adView != null) {
                    bv.removeView(adView);
                }
                holder.handler.onAdFailedToLoad(error.getCode(), error.getMessage());
                break;
            }
            case 1: {
                CompatBannerHolder holder = (CompatBannerHolder) outer;
                CompatBannerLoader loader = holder.bannerLoader;
                ViewGroup bv = loader.bannerView;
                AdView adView = loader.adView;
                if (bv != null && adView != null) {
                    bv.removeView(adView);
                }
                holder.handler.onAdFailedToLoad(error.getCode(), error.getMessage());
                break;
            }
            default: {
                // Native failure: the message goes into a bundle under the key type and is logged
                // as native_load_ad_fail through EventLogger, and also through
                // AnalyticsHolder.analytics when that is non-null.
                Bundle bundle = new Bundle();
                bundle.putString("type", error.getMessage());
                EventLogger.logEvent("native_load_ad_fail", bundle, LoggerRegistry.logger);
                FirebaseAnalytics analytics = AnalyticsHolder.analytics;
                if (analytics != null) {
                    analytics.a.f(bundle, null, "native_load_ad_fail", false);
                }

                // Only code 2 calls AdCache.onNoFill; every code still reaches the retry step
                // below.
                if (error.getCode() == 2) {
                    AdCache.onNoFill();
                }

                NativeAdManager manager = NativeAdManager.INSTANCE;
                // The count rises before the delay is computed from it, so waits grow linearly: a
                // count of 0 becomes 1 for 1 * 15 * 1000 = 15,000 ms, and a count of 2 becomes 3
                // for 45,000 ms.
                manager.setRetryCount(manager.getRetryCount() + 1);
                manager.scheduleTimeout(manager.getRetryCount() * 15 * 1000L, (String) outer);
                // The loading flag for this id is set to false, keyed by the same string the
                // timeout was scheduled for.
                manager.getLoadingFlags().put((String) outer, false);
                // The message is built at most once, on the first loop pass that finds logging
                // enabled, then sent at level 3 to every registered dispatcher.
                if (LogDispatcher.isEnabled()) {
                    String message = null;
                    for (LogDispatcher dispatcher : LoggerRegistry.loggers) {
                        if (message == null && LogDispatcher.isEnabled()) {
                            message = "Admob_Native:: onAdFailedToLoad: " + error;
                        }
                        dispatcher.log(3, message, null);
                    }
                }
            }
        }
    }

    @Override
    public final void onAdLoaded() {
        switch (which) {
            case 0: {
                ScarBannerHolder holder = (ScarBannerHolder) this.outer;
                holder.handler.onAdLoaded();
                break;
            }
            case 1: {
                CompatBannerHolder holder = (CompatBannerHolder) this.outer;
                holder.handler.onAdLoaded();
                break;
            }
            default: {
                // Native success is logged as native_load_ad_success with no bundle; unlike the
                // failure path, it leaves the retry count untouched.
                EventLogger.logEvent("native_load_ad_success", null, LoggerRegistry.logger);
                FirebaseAnalytics analytics = AnalyticsHolder.analytics;
                if (analytics != null) {
                    analytics.a.f(null, null, "native_load_ad_success", false);
                }
                CommonUtils.setLoadAdSuccess();
                AdCache.onLoaded();

            }
        }
    }

    @Override
    public final void onAdClicked() {
        switch (which) {
            case 0: {
                ScarBannerHolder holder = (ScarBannerHolder) this.outer;
                holder.handler.onAdClicked();
                break;
            }
            case 1: {
                CompatBannerHolder holder = (CompatBannerHolder) this.outer;
                holder.handler.onAdClicked();
                break;
            }
            default: {
                // Native clicks are logged as native_click_ad and reported to CommonUtils with the
                // label Native.
                EventLogger.logEvent("native_click_ad", null, LoggerRegistry.logger);
                FirebaseAnalytics analytics = AnalyticsHolder.analytics;
                if (analytics != null) {
                    analytics.a.f(null, null, "native_click_ad", false);
                }
                CommonUtils.setLoadAdClick("Native");
            }

        }
    }

    @Override
    public void onAdClosed() {
        // The native case ignores closing; return and break have the same effect in these
        // branches.
        switch (which) {
            case 0: {
                ScarBannerHolder holder = (ScarBannerHolder) this.outer;
                holder.handler.onAdClosed();
                return;
            }
            case 1: {
                CompatBannerHolder holder = (CompatBannerHolder) this.outer;
                holder.handler.onAdClosed();

                return;
            }
            default:
                break;
        }
    }

    @Override
    public void onAdImpression() {
        switch (which) {
            case 0: {
                ScarBannerHolder holder = (ScarBannerHolder) this.outer;
                holder.handler.onAdImpression();
                return;
            }
            case 1: {
                CompatBannerHolder holder = (CompatBannerHolder) this.outer;
                holder.handler.onAdImpression();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onAdOpened() {
        switch (which) {
            case 0: {
                ScarBannerHolder holder = (ScarBannerHolder) this.outer;
                holder.handler.onAdOpened();
                break;
            }
            case 1: {
                CompatBannerHolder holder = (CompatBannerHolder) this.outer;
                holder.handler.onAdOpened();
                break;
            }
            default:
                break;
        }
    }
}
