/*
 * Opens the settings screen through MoreMenu, clicks the hidden developer row and follows on to
 * DeveloperActivity. It clicks two switches and checks that both static BillingLifecycle flags are
 * set, while the premium and VIP checks still return false. Two more taps then check that the
 * premium dialog opens and that the screen closes.
 */
package com.brisafen.albumhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import app.billing.BillingLifecycle;
import com.brisafen.home.ui.activity.DeveloperActivity;
import com.brisafen.home.ui.activity.SettingActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;

/** The developer screen, behind the settings' hidden row: its switches run, and none of them buys premium. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
@LazyApplication(LazyLoad.ON)
public class DeveloperTest {
    @Test
    public void developerSwitchesLeaveThePurchaseCheckInForce() throws Exception {
        SettingActivity settings = MoreMenu.settings();
        // performClick works on a GONE view, so the hidden row can still be opened from the test.
        assertEquals(View.GONE, settings.binding.alphaRowB.getVisibility());
        settings.binding.alphaRowB.performClick();
        DeveloperActivity developer = MoreMenu.next(settings, DeveloperActivity.class);

        developer.binding.switchFirst.performClick();
        developer.binding.switchSecond.performClick();
        // The two clicks are expected to leave both static flags set. The flags are static, so
        // they are read straight off the class.
        assertTrue(BillingLifecycle.flagOne);
        assertTrue(BillingLifecycle.flagTwo);
        assertFalse(BillingLifecycle.INSTANCE.isPremiumUser());
        assertFalse(BillingLifecycle.INSTANCE.isVip());

        // rowFour opens the premium dialog, and the icon tap then finishes the screen.
        developer.binding.rowFour.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof app.dialog2.PremiumDialog);
        developer.binding.imageIcon.performClick();
        assertTrue(developer.isFinishing());
    }
}
