/*
 * Builds CollageActivity from three picked files and edits it through the tool panels of its
 * CollageController. It checks the state held by CollageViewModel and the size of
 * CollageViewGroup. Each panel is driven by click, which lays out the panel's RecyclerView and
 * clicks an item's action_button or the item itself. ProgramHost.lay is called again after each
 * change that resizes the collage. Cells are tapped at the centre of their bounds to bring up the
 * grid popup used to swap and replace photos.
 */
package com.brisafen.albumhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import androidx.recyclerview.widget.RecyclerView;
import app.collage.CollageController;
import app.collage2.CollageViewModel;
import app.collage4.CollageAdjustHolder;
import app.collage4.CollageGridHolder;
import app.collage4.CollageTemplateHolder;
import collage.CellMediaLoader;
import com.callevex.collage.CollageActivity;
import com.callevex.collage.layout.CollageViewGroup;
import databinding.CollageBinding;
import dialogviews.CollageDialogViews;
import java.io.File;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * Collage from the play tab with three photos: a layout, a ratio (and a custom width x height),
 * a background colour, gradient and picture, spacing and corner radius, a border colour, two
 * photos swapped and one replaced through the edit grid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
@LazyApplication(LazyLoad.ON)
public class CollageEditTest {
    @Test
    public void collageIsLaidOutAndEdited() throws Exception {
        ProgramHost.placeMedia(Environment.getExternalStorageDirectory());
        CollageActivity collage = Robolectric.buildActivity(CollageActivity.class,
                ProgramHost.pick(ProgramHost.startHome(null).get(), true, "a.jpg", "b.jpg", "c.jpg")).setup().get();
        // Lays out the activity so the collage view has a size before ratios are compared.
        ProgramHost.lay(collage);
        CollageBinding b = collage.getBinding();
        CollageController tools = collage.getFlowController();
        CollageViewModel config = collage.getConfig();
        CollageViewGroup view = b.collageView;

        // Layout item 2 selects the layout whose id is normal_3_1.
        click(((app.collage4.CollageBorderHolder) tools.getLayoutTool()).getRoot(), 2);
        assertEquals("normal_3_1", config.exportState.getId());
        b.llRatio.performClick();
        View ratios = ((CollageTemplateHolder) tools.getRatioTool()).getRoot();
        // Ratio item 2 gives a width/height of 0.8, that is 4:5.
        click(ratios, 2);
        ProgramHost.lay(collage);
        assertEquals(0.8f, view.getWidth() / (float) view.getHeight(), 0.01f);
        // Item 0 opens the custom-size dialog; 3 by 2 then gives 3 / 2 = 1.5.
        click(ratios, 0);
        CollageDialogViews size = ((sizedialog.SizeDialog) ((CollageTemplateHolder) tools.getRatioTool()).getAdapter().getCustomTemplateDialog()).getDialogViews();
        size.getWidthText().setText("3");
        size.getHeightText().setText("2");
        size.getOkButton().performClick();
        ProgramHost.lay(collage);
        assertEquals(1.5f, view.getWidth() / (float) view.getHeight(), 0.01f);
        // The blur background stays centred on the collage: the sums of top and bottom agree
        // within 2 pixels.
        assertEquals(view.getTop() + view.getBottom(), b.blurView.getTop() + b.blurView.getBottom(), 2); // centred behind it

        b.llBackground.performClick();
        View backgrounds = ((collage.ui.CollageHolder) tools.getBackgroundTool()).getView();
        click(backgrounds, 2);
        // Background item 2 sets 0xffffffff, opaque white, in filterState.
        assertEquals(0xffffffffL, config.filterState.getColor());
        // Item 4 fills flCoverTools with a second list whose item 1 sets a drawable; the check
        // compares that drawable's resource id.
        click(backgrounds, 4);
        click(b.flCoverTools, 1);
        assertEquals(2131230985, shadowOf(b.blurView.getBackground()).getCreatedFromResId());
        // Item 1 then takes a picture, which arrives asynchronously. The loop polls up to 20 times
        // at 100 ms, about two seconds, for the blur view's source bitmap.
        click(backgrounds, 1);
        click(b.flCoverTools, 1);
        for (int i = 0; i < 20 && b.blurView.getSourceBitmap() == null; i++) {
            Thread.sleep(100);
            ProgramHost.lay(collage);
        }
        assertTrue(b.blurView.getBgImageView().getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        b.llMargin.performClick();
        SeekBar spacing = ((CollageAdjustHolder) tools.getMarginTool()).getBinding().seekB;
        // The listener is called directly with fromUser true; progress 50 gives half of
        // collage_image_spacing_max as spacing.
        shadowOf(spacing).getOnSeekBarChangeListener().onProgressChanged(spacing, 50, true);
        assertEquals(collage.getResources().getDimension(R.dimen.collage_image_spacing_max) / 2, view.getCollageMargin().getSpacing(), 0.01f);
        SeekBar corners = ((CollageAdjustHolder) tools.getMarginTool()).getBinding().seekC;
        // Progress 100 gives the whole collage_margin_size as corner radius.
        shadowOf(corners).getOnSeekBarChangeListener().onProgressChanged(corners, 100, true);
        assertEquals(collage.getResources().getDimension(R.dimen.collage_margin_size), view.getCollageMargin().getCornerRadius(), 0.01f);
        b.llBorder.performClick();
        // Border item 5 sets 0xff000000, opaque black, in shareState.
        click(((app.collage4.CollageBackgroundHolder) tools.getBorderTool()).getView(), 5);
        assertEquals(0xff000000L, config.shareState.getColor());

        // Keeps the first cell's media so the swap can be checked by identity.
        CellMediaLoader first = (CellMediaLoader) config.layoutList.get(0);
        Object a = first.getMediaData();
        // Tapping cell 0 opens the grid popup. Its item 0 starts a swap that tapping cell 1
        // completes, so the first media ends at position 1.
        tap(view, 0);
        click(((CollageGridHolder) collage.getPopupMenu().e).getContentView(), 0);
        tap(view, 1);
        assertSame(a, ((CellMediaLoader) config.layoutList.get(1)).getMediaData());
        tap(view, 0);
        // Popup item 1 replaces the cell: it starts the picker, and pickOne feeds c.jpg back to
        // the collage.
        click(((CollageGridHolder) collage.getPopupMenu().e).getContentView(), 1);
        ProgramHost.pickOne(collage, shadowOf(collage).getNextStartedActivity(), "c.jpg");
        assertEquals("c.jpg", ((CellMediaLoader) config.layoutList.get(0)).getMediaData().getFileName());
    }

    static void click(View root, int position) {
        RecyclerView list = ProgramHost.find(root, RecyclerView.class);
        // A wide 4000 by 400 EXACTLY layout lets the leading items be bound, so
        // findViewHolderForAdapterPosition returns them. A position that was not bound gives null
        // and fails here.
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 4000, 400);
        // Idling 300 ms lets posted binding run before an item is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        // Items that carry an action_button take the click there; the others take it on the item
        // view.
        View button = item.findViewById(R.id.action_button);
        (button != null ? button : item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sends a down and an up at the centre of the cell's bounds in the view group's coordinates.
     * It then idles, so the tap's handling, such as showing the popup, has run.
     */
    static void tap(CollageViewGroup view, int cell) {
        android.graphics.RectF r = view.getCollageLayout().getCellList().get(cell).getBounds();
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }
}
