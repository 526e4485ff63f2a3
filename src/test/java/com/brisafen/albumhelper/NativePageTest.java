/*
 * Opens the full-screen native ad page from Home through AdLauncher and checks its ad text, the
 * skip label's countdown, the hidden remove-ads bar and the close action. A first loadNativeAd
 * call with no callback is given time to settle. The second call then starts NativeScreenActivity
 * and carries the callback that closing fires.
 */
package com.brisafen.albumhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import app.ads2.AdRouter;
import app.config.AdLauncher;
import com.brisafen.common.advert.nativepage.NativeScreenActivity;
import com.brisafen.home.ui.activity.HomeActivity;
import com.google.android.gms.ads.AdsStandIn;
import dialog.PremiumDialog;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;

/** The full-screen native page: its ad, the 5 s skip countdown, remove ads, and closing back to its caller. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
@LazyApplication(LazyLoad.ON)
public class NativePageTest {
    @Test
    public void skipCountsDownAndRemoveAdsOffersPremium() throws Exception {
        HomeActivity home = ProgramHost.startHome(null).get();
        // Set before the first load, so it applies to both requests below.
        AdsStandIn.fillNativeAds = true;
        String adId = AdRouter.adConfig.getNativeScreenAdUnitId();
        // A one-element array, so the close callback lambda can record that it ran.
        boolean[] closed = {false};
        AdLauncher.Companion.loadNativeAd(home, adId, "Home", null);
        ProgramHost.settle();
        assertTrue(AdLauncher.Companion.loadNativeAd(home, adId, "Home", () -> closed[0] = true));
        NativeScreenActivity page = Robolectric.buildActivity(NativeScreenActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("Ad", ((android.widget.TextView) page.findViewById(R.id.ad_headline)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second in, the label counts 5.
        assertEquals(page.getString(R.string.native_close_text, "5"), page.getBinding().labelText.getText().toString());
        View removeAds = page.findViewById(R.id.navigation_bar_view);
        assertEquals(View.GONE, removeAds.getVisibility()); // is_show_vip_native_page is off

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Four more seconds, five in all, turn the label into the plain close text.
        assertEquals(page.getString(R.string.close), page.getBinding().labelText.getText().toString());
        // performClick still runs on a gone view, so the remove-ads action is reached even though
        // it is hidden.
        removeAds.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PremiumDialog);
        page.getBinding().thirdFrame.performClick();
        assertTrue(page.isFinishing());
        assertTrue(closed[0]);
    }
}
