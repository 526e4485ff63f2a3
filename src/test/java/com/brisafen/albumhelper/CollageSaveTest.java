package com.brisafen.albumhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;

/**
 * Collage save: a pro layout asks for the unlock before saving while unpaid; a normal layout saves
 * in HD at twice the collage's size on screen, and the save screen shows the picture, ready to share to an app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
@LazyApplication(LazyLoad.ON)
public class CollageSaveTest {
    @Test
    public void proLayoutAsksForUnlockAndHdSaveWritesTwiceTheSize() throws Exception {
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
        collage.getBinding().alphaTextView.performClick();
        ProgramHost.lay(collage);
        CollageViewGroup view = collage.getBinding().collageView;
        collage.getBackPressHelper().binding.hdButton.performClick();
        for (int i = 0; i < 10 && CollageSaveActivity.imagePath == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(CollageSaveActivity.imagePath, size);
        assertEquals(view.getWidth() * 2, size.outWidth);
        assertEquals(view.getHeight() * 2, size.outHeight);
        assertTrue(CollageSaveActivity.imagePath.contains("Pictures/AlbumHelper/"));

        Intent open = shadowOf(collage).getNextStartedActivity();
        CollageSaveActivity saved = Robolectric.buildActivity(CollageSaveActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ProgramHost.lay(saved);
        assertEquals(saved.getString(R.string.share_info_tips), saved.binding.statusText.getText().toString());
        assertEquals(0, saved.binding.resultLayout.getVisibility());
        assertTrue(saved.binding.shareView.isEnabled());
        EditSaveTest.shareTo(saved, saved.binding.shareView, new java.io.File(CollageSaveActivity.imagePath).getName());
    }
}
