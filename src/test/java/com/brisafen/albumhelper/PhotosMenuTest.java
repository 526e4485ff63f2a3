/*
 * Tests the photos tab's two menus on media placed by ProgramHost.placeMedia, driving the real
 * views and reading the results back from the adapter, the disk and the started intents. A long
 * press and a tap make a two-item selection, which is shared. A later one-item selection is
 * renamed. The header menu then sorts the grid and sets its columns. Each step reuses the state
 * the step before left behind: the renamed bee.jpg must be listed by the sort that follows.
 */
package com.brisafen.albumhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.GridLayoutManager;
import app.callbacks.HomeMediaController;
import app.ui.dialog.InputDialog;
import com.brisafen.common.view.CommonEditTopView;
import com.brisafen.home.ui.activity.HomeActivity;
import home.HomeItemBean;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;

/**
 * Photos tab: the edit bar's More shares the selection and renames one item; the more menu sorts
 * the media by name and sets the column count.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
@LazyApplication(LazyLoad.ON)
public class PhotosMenuTest {
    /**
     * Robolectric's external storage root, where placeMedia writes the files and where the rename
     * is checked on disk.
     */
    private final File storage = Environment.getExternalStorageDirectory();

    @Test
    public void shareRenameSortAndColumns() throws Exception {
        ProgramHost.placeMedia(storage);
        HomeActivity home = ProgramHost.startHome(null).get();
        HomeMediaController page = home.getHomeController().getPhotoPage();
        CommonEditTopView bar = page.getBinding().editTopView;

        // The long press on a.jpg starts the selection and the tap on c.jpg adds to it, so two
        // items are selected when the bar's menu opens.
        PhotosTabTest.cell(page, "a.jpg").performLongClick();
        PhotosTabTest.cell(page, "c.jpg").performClick();
        bar.binding.fourthItem.performClick();
        // With two items selected, row 1 of the bar's menu is hidden; below, with one item
        // selected, the same row opens the rename dialog.
        assertEquals(View.GONE, row(bar, 1).getVisibility());
        row(bar, 5).performClick();
        Intent send = shadowOf(home).getNextStartedActivity();
        // Row 5 starts a multiple send that carries one stream Uri for each selected item, 2 here.
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, uris.size());

        // The header tap and 200 ms of main-looper time come before the long press on b.jpg; the
        // file checks below show that the rename acts on b.jpg alone.
        bar.binding.headerLayout.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        PhotosTabTest.cell(page, "b.jpg").performLongClick();
        bar.binding.fourthItem.performClick();
        row(bar, 1).performClick();
        InputDialog rename = (InputDialog) ShadowDialog.getLatestDialog();
        // Only the base name is typed; the code keeps the extension, so "bee" turns b.jpg into
        // bee.jpg in the same Camera folder.
        rename.getBinding().etInput.setText("bee");
        rename.getBinding().tvConfirm.performClick();
        // settle waits until the rename has run on disk and the toast has been posted, before the
        // checks.
        ProgramHost.settle();
        assertTrue(new File(storage, "DCIM/Camera/bee.jpg").exists());
        assertFalse(new File(storage, "DCIM/Camera/b.jpg").exists());
        assertEquals(home.getString(R.string.rename_success), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        page.getBinding().getHeaderView().performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.alpha_row_c).performClick();
        dialog.SortDialog sort = page.getSortDialog();
        sort.getBinding().clItem3.performClick();
        sort.getBinding().clItem25.performClick();
        // clItem29 is tapped only while the dialog still reports a date base, so the confirmed
        // sort is never by date. All four files share one modification second, so a date sort
        // would not fix their order.
        if (sort.isBaseDate()) sort.getBinding().clItem29.performClick();
        sort.getBinding().tvConfirm.performClick();
        ProgramHost.settle();
        // The adapter order, unsorted by names(), must be alphabetical across both folders and the
        // video.
        assertEquals("[a.jpg, bee.jpg, c.jpg, d.mp4]", names(page).toString());

        page.getBinding().getHeaderView().performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.alpha_row_d).performClick();
        page.getColumnDialog().getBinding().clTwo.performClick();
        page.getColumnDialog().getBinding().tvConfirm.performClick();
        // Choosing clTwo and confirming changes the grid's GridLayoutManager to 2 spans.
        assertEquals(2, ((GridLayoutManager) page.getBinding().recyclerView.getLayoutManager()).getSpanCount());
    }

    /** The row of the edit bar's more menu, once the menu has opened. */
    static View row(CommonEditTopView bar, int index) {
        // The menu is a popup whose content appears after main-looper time. Rows are the children,
        // by index, of the content view's first child.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return ((ViewGroup) ((ViewGroup) bar.moreMenu.getContentView()).getChildAt(0)).getChildAt(index);
    }

    /**
     * Keeps the adapter's order, unlike PhotosTabTest.names, so the sort can be checked. Items
     * without media data are skipped.
     */
    private static List<String> names(HomeMediaController page) {
        List<String> names = new ArrayList<>();
        for (HomeItemBean item : page.getMediaGridAdapter().getItems()) {
            if (item.mediaData != null) {
                names.add(item.mediaData.getFileName());
            }
        }
        return names;
    }
}
