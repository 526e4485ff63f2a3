/*
 * Checks that deleting a selection made on the photos grid removes those files from every folder
 * they were in. The files are moved into the trash's current folder, and items that were not
 * selected stay untouched. The static helpers cell and names are shared with PhotosMenuTest. cell
 * finds a grid item's view by file name, and names lists the grid's files in sorted order.
 */
package com.brisafen.albumhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.callbacks.HomeMediaController;
import app.callbacks.MediaViewHolder;
import app.trash.TrashManager;
import com.brisafen.common.view.CommonEditTopView;
import com.brisafen.home.ui.activity.HomeActivity;
import home.HomeItemBean;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** Photos tab: a long press starts a selection, taps add to it, and delete moves it to the trash. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
@LazyApplication(LazyLoad.ON)
public class PhotosTabTest {
    /**
     * External storage root of the Robolectric device; placeMedia writes here and the disk checks
     * read here.
     */
    private final File storage = Environment.getExternalStorageDirectory();

    @Test
    public void selectedMediaGoToTheTrash() throws Exception {
        ProgramHost.placeMedia(storage);
        HomeActivity home = ProgramHost.startHome(null).get();
        HomeMediaController page = home.getHomeController().getPhotoPage();

        cell(page, "a.jpg").performLongClick();
        cell(page, "c.jpg").performClick();
        CommonEditTopView bar = page.getBinding().editTopView;
        assertEquals(View.VISIBLE, bar.getVisibility());
        // The bar's label counts the selected items: a.jpg from the long press plus c.jpg from the
        // tap gives "2".
        assertEquals("2", bar.binding.labelText.getText().toString());
        // The second bar item starts the delete, and TrashTest.confirm is called before any check.
        bar.binding.secondItem.performClick();
        TrashTest.confirm();

        // a.jpg and c.jpg lie in different folders, so both deletions show that one selection
        // spans folders.
        assertFalse(new File(storage, "DCIM/Camera/a.jpg").exists());
        assertFalse(new File(storage, "Pictures/Trips/c.jpg").exists());
        assertEquals("[b.jpg, d.mp4]", names(page).toString());
        assertEquals(2, TrashManager.INSTANCE.getCurrentFolder().getMediaList().size());
        // b.jpg was never selected and must still be on disk.
        assertTrue(new File(storage, "DCIM/Camera/b.jpg").exists());
    }

    /**
     * Sorted, so the result does not depend on the grid's order. Items without media data are
     * skipped.
     */
    static List<String> names(HomeMediaController page) {
        List<String> names = new ArrayList<>();
        for (HomeItemBean item : page.getMediaGridAdapter().getItems()) {
            if (item.mediaData != null) {
                names.add(item.mediaData.getFileName());
            }
        }
        java.util.Collections.sort(names);
        return names;
    }

    static View cell(HomeMediaController page, String name) {
        RecyclerView list = page.getBinding().recyclerView;
        // Measures and lays out the grid at exactly 720x4000, so that cells are bound for the few
        // placed items before the attached children are searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            // Only MediaViewHolder cells carry media data; other holders are skipped.
            if (holder instanceof MediaViewHolder && name.equals(((MediaViewHolder) holder).getMediaData().getFileName())) {
                return holder.itemView;
            }
        }
        // Fails with the wanted name when no laid-out cell shows that file.
        throw new AssertionError(name);
    }
}
