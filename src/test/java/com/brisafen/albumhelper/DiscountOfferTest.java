package com.brisafen.albumhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import androidx.test.core.app.ApplicationProvider;
import app.discount.DiscountCountdown;
import app.discount.DiscountDialog;
import app.discount.LimitTimeConfig;
import app.storage2.AppPrefs;
import com.brisafen.home.ui.activity.HomeActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;

/** The limited-time offer of the config's first days: the countdown dialog and Home's discount view count down and close at its end. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
@LazyApplication(LazyLoad.ON)
public class DiscountOfferTest {
    @Test
    public void offerCountsDownAndEnds() throws Exception {
        ApplicationProvider.getApplicationContext();
        // A 15-minute offer on days 1 to 3 (the served config opens the VIP entry); this one started 15 minutes less 12 s ago.
        DiscountCountdown.INSTANCE.setConfig(new LimitTimeConfig(true, 15, 1, 3, 0L, 0L, 30));
        AppPrefs.INSTANCE.putPref(System.currentTimeMillis() - 15 * 60000L + 12000L, "limit_trigger_time_start_1");
        HomeActivity home = ProgramHost.startHome(null).get();
        DiscountDialog offer = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            offer = shown instanceof DiscountDialog ? (DiscountDialog) shown : offer;
        }
        assertTrue(offer.isShowing());
        assertTrue(DiscountCountdown.INSTANCE.getRemainingMillis() <= 12000L);
        assertEquals(View.VISIBLE, home.getBinding().moveDiscount.getVisibility());

        for (int i = 0; i < 20 && DiscountCountdown.isActive; i++) {
            Thread.sleep(1000);
        }
        ProgramHost.settle();
        assertFalse(DiscountCountdown.isActive);
        assertFalse(offer.isShowing());
        assertEquals(View.GONE, home.getBinding().moveDiscount.getVisibility());
    }
}
