/*
 * Drives AdManager.showInterstitial from a started Home and reads the score it keeps in AppInfo's
 * record1. From zero, two calls worth 40 points each show nothing and leave 80. The third call
 * brings the sum to 120, which reaches the 100 threshold. With a native page loaded, that call
 * returns true, sets the score back to 0 and starts NativeScreenActivity.
 */
package com.brisafen.albumhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.ads2.AdManager;
import app.ads2.AdRouter;
import app.ads3.NativeAdManager;
import com.brisafen.common.advert.nativepage.NativeScreenActivity;
import com.brisafen.common.firebase.app.AppInfo;
import com.brisafen.common.firebase.app.AppInfoDatabase;
import com.brisafen.home.ui.activity.HomeActivity;
import com.google.android.gms.ads.AdsStandIn;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * Interstitial frequency: each occasion adds its points to the stored score, nothing shows below
 * 100; at 100 a missing interstitial is replaced by a ready native page, and the score starts over.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
@LazyApplication(LazyLoad.ON)
public class AdScoreRuleTest {
    @Test
    public void scoreBuildsUpAndANativePageStandsInForAMissingInterstitial() throws Exception {
        HomeActivity home = ProgramHost.startHome(null).get();
        AppInfo info = AppInfoDatabase.Companion.getAppInfo();
        // Zeroes the stored score so the sums below count from a known start.
        info.setRecord1(0L);
        String interstitial = AdRouter.adConfig.getInterstitialAdUnitId();
        assertFalse(AdManager.INSTANCE.showInterstitial(home, interstitial, 40, "t", true, null));
        assertFalse(AdManager.INSTANCE.showInterstitial(home, interstitial, 40, "t", true, null));
        assertEquals(80L, info.getRecord1());
        assertEquals(-1L, info.getRecord2());

        // The native load only leaves a page to show once fillNativeAds is on. ProgramHost.settle
        // lets that load finish before the third call reads it.
        AdsStandIn.fillNativeAds = true;
        NativeAdManager.INSTANCE.loadAd(AdRouter.adConfig.getNativeScreenAdUnitId());
        ProgramHost.settle();
        assertTrue(AdManager.INSTANCE.showInterstitial(home, interstitial, 40, "t", true, null));
        assertEquals(0L, info.getRecord1());
        assertEquals(NativeScreenActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
