/*
 * Marks b.jpg as a favourite in the viewer, then simulates a new start. The test clears
 * CollectManager's in-memory set, reruns the application's folder loading and starts Home again.
 * From the albums tab it opens the favourites list at position 0 and checks the title, the single
 * entry and the count. It then removes the mark through the edit bar and its confirm dialog.
 * Afterwards it checks that the list, the in-memory set and the DAO are empty, while the photo
 * file still exists.
 */
package com.brisafen.albumhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import app.media5.CollectManager;
import app.ui.dialog.CountdownDialog;
import com.brisafen.gallery.GalleryActivity;
import com.brisafen.home.ui.activity.HomeActivity;
import com.brisafen.home.ui.medialist.MediaListActivity;
import java.io.File;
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
 * A photo marked as favourite in the viewer is listed once in the albums tab's favourites, under their
 * title, after a new start too, and is unmarked there (its row goes, its file stays).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
@LazyApplication(LazyLoad.ON)
public class FavouritesTest {
    @Test
    public void favouriteIsListedOnceHeldOverAStartAndUnmarked() throws Exception {
        File storage = Environment.getExternalStorageDirectory();
        ProgramHost.placeMedia(storage);
        HomeActivity home = ProgramHost.startHome(null).get();
        // Tapping the cell starts the viewer. The started intent is used to build GalleryActivity.
        PhotosTabTest.cell(home.getHomeController().getPhotoPage(), "b.jpg").performClick();
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ProgramHost.settle();
        // llCollect marks the shown photo, and settle runs the work this queues.
        gallery.getController2().binding.llCollect.performClick();
        ProgramHost.settle();

        // A new start: the marks known in memory are gone, the start reads them back, and the new
        // Home hears the last mark again.
        CollectManager.executor.submit(() -> { }).get();
        CollectManager.collectedPaths.clear();
        ((CoreApplication) ApplicationProvider.getApplicationContext()).initFolderData();
        home = ProgramHost.startHome(null).get();

        // llNavMedia switches to the albums tab.
        home.getHomeController().getBinding().llNavMedia.performClick();
        ProgramHost.settle();
        RecyclerView albums = home.getHomeController().getMediaPage().getBinding().recyclerView;
        // The list is laid out so that a view holder exists at position 0, the favourites entry.
        // Its add_buttons view opens the list.
        TrashTest.layout(albums);
        albums.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.add_buttons).performClick();
        MediaListActivity list = Robolectric.buildActivity(MediaListActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ProgramHost.settle();
        // Exactly one entry and a count of "1 items" show that the favourite is not listed twice
        // after the restart.
        assertEquals(home.getString(R.string.folder_action_favourites), list.binding.tvTitle.getText().toString());
        assertEquals("[b.jpg]", names(list));
        assertEquals("1 items", list.binding.tvCount.getText().toString());
        // The long click followed by the click leaves b.jpg selected for the edit bar's action.
        TrashTest.cell(list.binding.recyclerView, "b.jpg").performLongClick();
        TrashTest.cell(list.binding.recyclerView, "b.jpg").performClick();

        // The edit bar's second item asks for confirmation before the removal.
        list.binding.editTopView.binding.secondItem.performClick();
        CountdownDialog confirm = (CountdownDialog) ShadowDialog.getLatestDialog();
        assertEquals(list.getString(R.string.collect_remove_title), confirm.getBinding().tvTitle.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        confirm.getBinding().tvConfirm.performClick();
        ProgramHost.settle();
        assertEquals("[]", names(list));
        assertEquals("0 items", list.binding.tvCount.getText().toString());
        // Removal clears the in-memory set. After the executor has caught up, the DAO is empty
        // too, while the file is left on disk.
        assertFalse(CollectManager.collectedPaths.contains(new File(storage, "DCIM/Camera/b.jpg").getPath()));
        CollectManager.executor.submit(() -> { }).get();
        assertTrue(CollectManager.repository.getCollectMediaDao().getAll().isEmpty());
        assertTrue(new File(storage, "DCIM/Camera/b.jpg").exists());
    }

    /**
     * Only HomeItemBean items with media data are counted, so headers are skipped.
     */
    private static String names(MediaListActivity list) {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (Object item : list.getAdapter().getItems()) {
            if (item instanceof home.HomeItemBean && ((home.HomeItemBean) item).mediaData != null) {
                names.add(((home.HomeItemBean) item).mediaData.getFileName());
            }
        }
        return names.toString();
    }
}
