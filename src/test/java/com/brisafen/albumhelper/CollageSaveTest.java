package com.brisafen.albumhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import app.billing.BillingLifecycle;
import com.callevex.collage.CollageActivity;
import com.callevex.collage.layout.CollageViewGroup;
import com.callevex.collage.save.CollageSaveActivity;
import dialog.RewardDialog;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;

/**
 * Collage save: a pro layout asks for the unlock before saving while unpaid; a normal layout saves
 * at the collage's size on screen and in HD at twice it, each picture holding the photos in their
 * cells, the background and the border, and the save screen shows the picture, ready to share to an app,
 * full screen on a tap; its VIP bar opens Premium.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HostApplication.class)
@LazyApplication(LazyLoad.ON)
public class CollageSaveTest {
    @Test
    public void proLayoutAsksForUnlockAndSavesHoldTheCollage() throws Exception {
        ProgramHost.placeMedia(Environment.getExternalStorageDirectory());
        CollageActivity collage = Robolectric.buildActivity(CollageActivity.class,
                ProgramHost.pick(ProgramHost.startHome(null).get(), true, "a.jpg", "b.jpg")).setup().get();
        ProgramHost.lay(collage);
        android.view.View layouts = ((app.collage4.CollageBorderHolder) collage.getFlowController().getLayoutTool()).getRoot();

        CollageEditTest.click(layouts, 3);
        assertTrue(collage.getConfig().exportState.isPro);
        assertEquals(0, collage.getBinding().proBadge.getVisibility());
        collage.getBinding().alphaTextView.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RewardDialog);
        assertNull(collage.getBackPressHelper());

        CollageEditTest.click(layouts, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        CollageViewGroup view = collage.getBinding().collageView;
        for (int scale = 1; scale <= 2; scale++) {
            CollageSaveActivity.imagePath = null;
            collage.getBinding().alphaTextView.performClick();
            ProgramHost.lay(collage);
            (scale == 1 ? collage.getBackPressHelper().binding.normalButton : collage.getBackPressHelper().binding.hdButton).performClick();
            for (int i = 0; i < 10 && CollageSaveActivity.imagePath == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            }
            assertTrue(CollageSaveActivity.imagePath.contains("Pictures/AlbumHelper/"));
            Bitmap saved = BitmapFactory.decodeFile(CollageSaveActivity.imagePath);
            assertEquals(view.getWidth() * scale, saved.getWidth());
            assertEquals(view.getHeight() * scale, saved.getHeight());
            assertCollage(saved, collage);
            if (scale == 1) {
                shadowOf(collage).getNextStartedActivity();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            }
        }

        Intent open = shadowOf(collage).getNextStartedActivity();
        CollageSaveActivity saved = Robolectric.buildActivity(CollageSaveActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ProgramHost.lay(saved);
        for (int i = 0; i < 20 && saved.binding.previewImage.getDrawable() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertCollage(((android.graphics.drawable.BitmapDrawable) saved.binding.previewImage.getDrawable()).getBitmap(), collage);
        assertEquals(saved.getString(R.string.share_info_tips), saved.binding.statusText.getText().toString());
        assertEquals(0, saved.binding.resultLayout.getVisibility());
        assertTrue(saved.binding.previewImage.isShown() && saved.binding.previewImage.getWidth() > 0 && saved.binding.previewImage.getHeight() > 0);
        assertTrue(saved.binding.shareView.isEnabled());
        opensFullScreen(saved, saved.binding.previewImage, saved.binding.scaleLayout);
        vipBarOpensPremium(saved.binding.vipBar);
        EditSaveTest.shareTo(saved, saved.binding.shareView, new java.io.File(CollageSaveActivity.imagePath).getName());
    }

    /** A tap on the saved picture shows it full screen over the page; its close button hides it. */
    static void opensFullScreen(android.app.Activity page, android.view.View picture, android.view.ViewGroup scaleLayout) {
        assertEquals(android.view.View.INVISIBLE, scaleLayout.getVisibility());
        picture.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(scaleLayout.isShown());
        scaleLayout.getChildAt(2).performClick();
        assertEquals(android.view.View.INVISIBLE, scaleLayout.getVisibility());
    }

    /** To a user who hasn't paid, the save page's VIP bar shows its word and opens Premium when tapped. */
    static void vipBarOpensPremium(com.brisafen.common.view.VipBarView bar) {
        android.view.ViewGroup offer = bar.getDataBinding().container;
        assertTrue(offer.isShown() && offer.getHeight() > 0);
        assertEquals(bar.getContext().getString(R.string.vip_bar_go), ((android.widget.TextView) offer.getChildAt(0)).getText().toString());
        bar.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof dialog.PremiumDialog);
    }

    /**
     * The picture is the collage as shown, at its scale: the photos in their cells (a.jpg red,
     * b.jpg blue), the background in the spacing between them and the border round each cell.
     */
    private static void assertCollage(Bitmap picture, CollageActivity collage) {
        float scale = picture.getWidth() / (float) collage.getBinding().collageView.getWidth();
        java.util.List<collage.Cell> cells = collage.getBinding().collageView.getCollageLayout().getCellList();
        android.graphics.RectF a = cells.get(0).getBounds();
        android.graphics.RectF b = cells.get(1).getBounds();
        assertColor(0xffff0000, picture.getPixel((int) (a.centerX() * scale), (int) (a.centerY() * scale)));
        assertColor(0xff0000ff, picture.getPixel((int) (b.centerX() * scale), (int) (b.centerY() * scale)));
        assertColor((int) collage.getConfig().filterState.getColor(), picture.getPixel((int) ((a.right + b.left) / 2 * scale), (int) (a.centerY() * scale)));
        assertColor((int) (long) collage.getConfig().shareState.getBorderColor(), picture.getPixel((int) (a.left * scale), (int) (a.centerY() * scale)));
    }

    /** The pixel holds the colour, within JPEG's error. */
    private static void assertColor(int color, int pixel) {
        for (int shift = 0; shift <= 16; shift += 8) {
            assertEquals(Integer.toHexString(pixel), (color >> shift) & 0xff, (pixel >> shift) & 0xff, 40);
        }
    }
}
