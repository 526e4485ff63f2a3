/*
 * Opens the image editor on a placed photo through the Play tab's picker and exercises crop
 * ratios, rotation, locked and free filter looks, the adjust bars and the beauty slider. The tools
 * come from ImageEditPresenter panels, and the filter state is shared through FilterConfig. The
 * helpers work together: lay measures a view at 1000 by 400 so RecyclerViews create holders, item
 * reads a holder's view after lay, idle advances the main looper, drag sends a short swipe to a
 * seek bar, and shown returns the bitmap on display.
 */
package com.brisafen.albumhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import androidx.recyclerview.widget.RecyclerView;
import app.gallery.state.FilterConfig;
import app.home3.ImageEditPresenter;
import com.brinelin.image.ImageEditActivity;
import com.brinelin.image.crop.view.CropImageView;
import com.brinelin.image.filter.view.ChooseSeekbar;
import com.brisafen.home.ui.activity.HomeActivity;
import dialog.RewardDialog;
import java.io.File;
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

/** The image editor on a photo picked from the Play tab: crop, rotate, filters, adjust, beauty. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HostApplication.class)
@LazyApplication(LazyLoad.ON)
public class ImageEditorTest {
    @Test
    public void editorCropsFiltersAdjustsAndBeautifies() throws Exception {
        ImageEditActivity editor = openEditor();
        ImageEditPresenter tools = editor.getEditController();
        CropImageView crop = (CropImageView) editor.getBinding().imageView;
        RecyclerView ratios = tools.getCropPanel().getBinding().ratioList;
        RectF image = new RectF(crop.imageRect);
        // Before any ratio is chosen, the crop frame covers the whole image.
        assertEquals(image, new RectF(crop.cropRect));
        // Each ratio takes the largest frame of its own on the picture, which stays in place.
        int[][] sides = {{1, 1}, {3, 4}, {4, 3}, {9, 16}, {16, 9}, {2, 3}, {3, 2}};
        for (int i = 0; i < sides.length; i++) {
            item(ratios, i + 1).performClick();
            idle(500);
            // The frame takes the tallest height that fits both sides. For an 800 × 600 image, 3:4
            // gives min(600, 800·4/3) = 600 high and 450 wide, and 16:9 gives min(600, 450) = 450
            // high and 800 wide.
            float height = Math.min(image.height(), image.width() * sides[i][1] / sides[i][0]);
            assertEquals(height * sides[i][0] / sides[i][1], crop.cropRect.width(), 0.5f);
            assertEquals(height, crop.cropRect.height(), 0.5f);
            // The image itself must not move or scale while the ratio changes.
            assertEquals(image, new RectF(crop.imageRect));
        }
        // Position 0 brings the crop frame back to the full image.
        item(ratios, 0).performClick(); // free
        idle(500);
        assertEquals(image, new RectF(crop.cropRect));
        tools.getCropPanel().getBinding().rotateRight.performClick();
        idle(500);
        assertEquals(90f, crop.getCurrentAngle(), 0.5f);

        FilterConfig filters = editor.getFilterConfig();
        editor.getBinding().llFilter.performClick();
        RecyclerView list = GalleryViewerTest.find(tools.getFilterPanel().getContentView(), RecyclerView.class);
        ImageEditorTest.item(list, 4).performClick(); // a pro look
        assertTrue(ShadowDialog.getLatestDialog() instanceof RewardDialog);
        // While a locked look is selected, isUnlocked reports true; after a free look, it reports
        // false.
        assertTrue(filters.isUnlocked());
        ShadowDialog.getLatestDialog().dismiss();
        editor.getBinding().ivBack.performClick(); // save: refused while the look is locked
        assertTrue(ShadowDialog.getLatestDialog() instanceof RewardDialog);
        ShadowDialog.getLatestDialog().dismiss();
        ImageEditorTest.item(list, 1).performClick(); // a free look
        assertFalse(filters.isUnlocked());
        // The free look chosen must be the one at index 1 of the filter list.
        assertEquals(filters.getFilters().get(1), filters.getSelected());

        editor.getBinding().llAdjust.performClick();
        View adjust = lay(tools.getAdjustPanel().getContentView());
        // For each adjust tab, the test clicks it and then pushes the first shown ChooseSeekbar to
        // its right end. Each bar is found again after its tab is clicked.
        for (int id : new int[] {R.id.bright_layout, R.id.saturation_layout, R.id.hue_layout}) {
            adjust.findViewById(id).performClick();
            ChooseSeekbar bar = GalleryViewerTest.find(adjust, ChooseSeekbar.class);
            bar.updateIndexFromTouch(bar.getWidth(), true);
        }
        // The check requires each value to have moved above its starting point.
        assertTrue(filters.getSelected().brightness > 1f);
        assertTrue(filters.getSelected().saturation > 1f);
        assertTrue(filters.getSelected().hue > 0f);

        editor.getBinding().llBeauty.performClick();
        // Samples the same pixel before and after the drag.
        int before = shown(editor).getPixel(10, 10);
        drag(lay(tools.getBeautifyPanel().getRootView()).findViewById(R.id.secondary_seek_bar));
        int after = shown(editor).getPixel(10, 10);
        // In the ARGB int, the low byte is blue and the next byte is green; both must increase.
        assertTrue((after & 0xff) > (before & 0xff) && ((after >> 8) & 0xff) > ((before >> 8) & 0xff));
    }

    /** Starts the program, picks face.jpg from the Play tab's edit card and opens the editor on it. */
    static ImageEditActivity openEditor() throws Exception {
        ProgramHost.photo(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/face.jpg"), 0xff8a6048);
        HomeActivity home = ProgramHost.startHome(null).get();
        ProgramHost.tap(ProgramHost.play(home).getBinding().cardC);
        ProgramHost.pickOne(home, shadowOf(home).getNextStartedActivity(), "face.jpg");
        Intent edit = shadowOf(home).getNextStartedActivity();
        ImageEditActivity editor = Robolectric.buildActivity(ImageEditActivity.class, edit).setup().get();
        // Polls up to 20 times, about 2 s in all, sleeping 100 ms and idling 100 ms each round,
        // until the editor holds a bitmap. It returns the editor even if the bitmap never arrives.
        for (int i = 0; i < 20 && editor.getBitmap() == null; i++) {
            Thread.sleep(100);
            idle(100);
        }
        return editor;
    }

    static Bitmap shown(ImageEditActivity editor) {
        return ((BitmapDrawable) editor.getBinding().imageView.getDrawable()).getBitmap();
    }

    static View item(RecyclerView list, int position) {
        // Without lay, the holder lookup can return null, and reading itemView would then throw.
        return ((RecyclerView) lay(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    static View lay(View view) {
        // Exact specs of 1000 × 400 fix the size, so the lookups and drags do not depend on a
        // window.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 400);
        return view;
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Presses 2 px from the right end, moves to 1 px from it and lifts, at 0, 50 and 100 ms, all
     * at mid-height.
     */
    private static void drag(SeekBar bar) {
        long t = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() - 2, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, bar.getWidth() - 1, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, bar.getWidth() - 1, y, 0));
    }
}
