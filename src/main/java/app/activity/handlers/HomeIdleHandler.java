package app.activity.handlers;

import android.os.MessageQueue;

import app.ads2.AdManager;
import app.ads2.AdRouter;

import app.config.RemoteConfig;

public final class HomeIdleHandler implements MessageQueue.IdleHandler {
   @Override
   public final boolean queueIdle() {
      // The banner loads when either remote flag is on.
      if (RemoteConfig.getInstance().getBoolean("is_show_home_banner") || RemoteConfig.getInstance().getBoolean("is_show_home_banner_when_core")) {
         AdManager.loadAd(AdRouter.placements.homeBannerUnit());
      }

      String openUnit = AdRouter.placements.openAdUnit();
      // load when a reload is forced or nothing is cached for this unit yet
      if (AdManager.isReloadForced() ? true : !AdRouter.sourceFor(openUnit).hasCached(openUnit)) {
         AdManager.loadAd(AdRouter.placements.openAdUnit());
      }

      AdManager.loadAd(AdRouter.placements.interstitialUnit());
      AdManager.loadAd(AdRouter.placements.nativeUnit());
      AdManager.loadAd(AdRouter.placements.exitNativeUnit());
      AdManager.loadAd(AdRouter.placements.rewardUnit());
      AdManager.loadAd(AdRouter.placements.listNativeUnit());
      AdManager.loadAd(AdRouter.placements.playerNativeUnit());
      // Returning false removes this handler after one idle pass, so these loads run once per
      // registration.
      return false;
   }
}
