/*
 * Checks the viewer's "set as" entry with and without a purchase. Unpaid, it shows a RewardDialog
 * and starts no activity. Paid, after one rotation, it opens WallpaperActivity with the picture
 * turned 90 degrees, and setting the wallpaper stores the red preview. WallpaperRecord replaces
 * WallpaperManager's setBitmap and getWallpaperId and keeps the system bitmap in a static field;
 * LiveWallpaperTest also uses this class. paid() makes a purchase through reflection and hands it
 * to BillingLifecycle, and it must run before the second "set as".
 */
package com.brisafen.albumhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Environment;
import android.os.SystemClock;
import android.view.View;
import app.billing.BillingLifecycle;
import app.gallery2.GalleryController;
import com.android.billingclient.api.Purchase;
import com.brisafen.common.wallpaper.WallpaperActivity;
import com.brisafen.gallery.GalleryActivity;
import dialog.RewardDialog;
import java.io.File;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;

/** Set as wallpaper: unpaid, the reward dialog asks first; paid, the preview is set as the wallpaper. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HostApplication.class, shadows = GalleryWallpaperTest.WallpaperRecord.class)
@LazyApplication(LazyLoad.ON)
public class GalleryWallpaperTest {
    /** Keeps the bitmap set as wallpaper: Robolectric 4.18.1's own shadow names a class that SDK 35 lacks. */
    @Implements(WallpaperManager.class)
    public static class WallpaperRecord {
        /**
         * The last bitmap set with FLAG_SYSTEM alone, or null if none has been set.
         */
        static Bitmap system;

        @Implementation
        protected int setBitmap(Bitmap bitmap, Rect visibleCrop, boolean allowBackup, int which) {
            // Only a call whose which is exactly FLAG_SYSTEM replaces the bitmap; any other flag
            // value keeps the one held.
            system = which == WallpaperManager.FLAG_SYSTEM ? bitmap : system;
            return getWallpaperId(which);
        }

        @Implementation
        protected int getWallpaperId(int which) {
            // The held bitmap's generation id serves as the wallpaper id, and 0 is returned while
            // none is held.
            return system == null ? 0 : system.getGenerationId();
        }
    }

    @Test
    public void setAsWallpaperSetsThePreview() throws Exception {
        ProgramHost.photo(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/red.jpg"), 0xffff0000);
        GalleryActivity gallery = GalleryViewerTest.openFromHome(new ArrayList<>());
        GalleryController viewer = gallery.getController2();
        viewer.binding.llMore.performClick();
        ((View[]) viewer.getTipHelper().getRows())[6].performClick(); // set as
        assertTrue(ShadowDialog.getLatestDialog() instanceof RewardDialog);
        // While unpaid, the dialog is shown instead of the wallpaper screen being started.
        assertNull(shadowOf(gallery).getNextStartedActivity());
        ShadowDialog.getLatestDialog().dismiss();
        SystemClock.sleep(200); // past the buttons' double-click guard

        paid();
        // Rotating once before "set as" is what makes the wallpaper screen receive orientation 90.
        viewer.binding.ivRotate.performClick();
        viewer.binding.llMore.performClick();
        ((View[]) viewer.getTipHelper().getRows())[6].performClick();
        WallpaperActivity wallpaper = GalleryAlbumTest.open(gallery, WallpaperActivity.class);
        assertEquals(90, wallpaper.getBinding().scaleCropLayout.getRegionImage().getOrientation());

        wallpaper.getBinding().tvSetAs.performClick();
        // Settles up to 20 times and stops once the screen is finishing, so the wait stays
        // bounded.
        for (int i = 0; i < 20 && !wallpaper.isFinishing(); i++) {
            ProgramHost.settle();
        }
        Bitmap set = WallpaperRecord.system;
        // Samples the centre pixel and compares it with the same low-bit mask that the viewer
        // tests use.
        assertEquals(0xffff0000 | 0x0f0f0f, set.getPixel(set.getWidth() / 2, set.getHeight() / 2) | 0x0f0f0f);
    }

    /** The stand-in billing client never sells: only a test makes a purchase. */
    static void paid() throws Exception {
        // Purchase's constructor that takes a product list and a state is reached through
        // setAccessible.
        Constructor<Purchase> purchase = Purchase.class.getDeclaredConstructor(List.class, int.class);
        purchase.setAccessible(true);
        // A purchased "yearly_sub" in BillingLifecycle is what lets the later "set as" go through
        // without the reward dialog.
        BillingLifecycle.INSTANCE.updatePurchases(List.of(purchase.newInstance(List.of("yearly_sub"), Purchase.PurchaseState.PURCHASED)));
    }
}
