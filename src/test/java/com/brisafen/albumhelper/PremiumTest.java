/*
 * Walks from Home through Settings and the developer screen to the premium screen. It checks the
 * prices of its three plans and that a tap on each plan leaves the user without VIP. It also
 * checks that the title tap closes the screen. BillingManager's static client and product list are
 * shared state. Clearing them before the screen is built makes it open without products, and
 * restoring the client makes the later reload work. Each screen is built by next from the intent
 * the screen before it started.
 */
package com.brisafen.albumhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import app.billing.BillingLifecycle;
import app.billing.BillingManager;
import com.android.billingclient.api.BillingClient;
import com.brisafen.common.premium.PremiumActivity;
import com.brisafen.home.ui.activity.DeveloperActivity;
import com.brisafen.home.ui.activity.HomeActivity;
import com.brisafen.home.ui.activity.SettingActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;

/** The premium screen: plans with their prices, purchases that end unpaid, retry, close. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
@LazyApplication(LazyLoad.ON)
public class PremiumTest {

    @Test
    public void plansShowPricesAndBuyingEndsUnpaid() throws Exception {
        HomeActivity home = ProgramHost.startHome(null).get();
        home.getHomeController().getPhotoPage().getBinding().getLlSetting().performClick();
        SettingActivity settings = next(home, SettingActivity.class);
        // The settings dialog reads the products loaded at start, so its monthly price is already
        // filled and the view checked below stays hidden.
        settings.binding.alphaRowG.performClick(); // the premium dialog, on the loaded products
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("$2.99 / month", ((android.widget.TextView) offer.findViewById(R.id.id_7f0a051b)).getText().toString());
        assertEquals(View.GONE, offer.findViewById(R.id.id_7f0a0292).getVisibility());
        offer.dismiss();
        settings.binding.alphaRowB.performClick();
        DeveloperActivity developer = next(settings, DeveloperActivity.class);
        developer.binding.rowFour.performClick();
        // The developer screen's fourth row shows a dialog whose clPremium view starts
        // PremiumActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.clPremium).performClick();

        BillingClient client = BillingManager.billingClient;
        // With no client and no product list when PremiumActivity is built, the view that the
        // settings dialog hid is shown instead.
        BillingManager.billingClient = null;
        BillingManager.productDetailsList = null;
        PremiumActivity premium = next(developer, PremiumActivity.class);
        assertEquals(View.VISIBLE, premium.findViewById(R.id.id_7f0a0292).getVisibility());
        // The saved client is put back before the tap below, so that loading runs again and, after
        // settle, fills the prices.
        BillingManager.billingClient = client;
        premium.findViewById(R.id.id_7f0a0595).performClick();
        ProgramHost.settle();
        assertEquals("$2.99 / month", text(premium, R.id.id_7f0a051b));
        assertEquals("$19.99 / year", text(premium, R.id.id_7f0a051e));
        // The view for the one-time plan is shown once products are loaded, and it also takes part
        // in the purchase loop below.
        assertEquals(View.VISIBLE, premium.findViewById(R.id.id_7f0a0265).getVisibility());
        assertEquals("$29.99 once", text(premium, R.id.id_7f0a051c));

        // Each of the four plan views starts a purchase. After settle, isVip is still false and
        // the screen stays open, so every purchase ends unpaid.
        for (int id : new int[] {R.id.left_panel, R.id.right_panel, R.id.id_7f0a0265, R.id.center_panel}) {
            premium.findViewById(id).performClick();
            ProgramHost.settle();
            assertFalse(BillingLifecycle.INSTANCE.isVip());
            assertFalse(premium.isFinishing());
        }
        premium.findViewById(R.id.paywall_title).performClick();
        assertTrue(premium.isFinishing());
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // Builds the activity that from started last, running setup through resume, then settles
        // its queued media work.
        T activity = Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
        ProgramHost.settle();
        return activity;
    }

    private static String text(Activity activity, int id) {
        // The view must be a TextView, or the cast fails.
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }
}
