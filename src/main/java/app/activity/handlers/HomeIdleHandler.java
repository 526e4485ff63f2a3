/*
 * Idle-time ad preloader for the home screen that requests the configured ad units through
 * AdManager when its message queue goes idle. The banner is gated on either of two remote config
 * flags, and the open ad is gated on the strategy reporting it is not ready. The remaining units
 * are requested unconditionally.
 */
package app.activity.handlers;

import android.os.MessageQueue;

import app.ads2.AdManager;
import app.ads2.AdRouter;

import app.config.RemoteConfig;

public final class HomeIdleHandler implements MessageQueue.IdleHandler {
   @Override
   public final boolean queueIdle() {
      if (RemoteConfig.getInstance().getBoolean("is_show_home_banner") || RemoteConfig.getInstance().getBoolean("is_show_home_banner_when_core")) {
         AdManager.loadAd(AdRouter.adConfig.getBannerAdUnitId());
      }

      String openUnit = AdRouter.adConfig.getOpenAdUnitId();
      // load when nothing is cached for this unit yet
      if (!AdRouter.INSTANCE.getAdStrategy(openUnit).isAdReady(openUnit)) {
         AdManager.loadAd(AdRouter.adConfig.getOpenAdUnitId());
      }

      AdManager.loadAd(AdRouter.adConfig.getInterstitialAdUnitId());
      AdManager.loadAd(AdRouter.adConfig.getNativeAdUnitId());
      AdManager.loadAd(AdRouter.adConfig.getInnerBannerAdUnitId());
      AdManager.loadAd(AdRouter.adConfig.getRewardAdUnitId());
      AdManager.loadAd(AdRouter.adConfig.getSecondNativeAdUnitId());
      AdManager.loadAd(AdRouter.adConfig.getNativeScreenAdUnitId());
      // Returning false makes Android remove this handler after it runs once, so the preload
      // happens once per registration.
      return false;
   }
}
