/*
 * Opens the viewer from the albums side and checks its album-only buttons. One test trashes a.jpg
 * from the photos tab, opens the trash list and restores the photo from the viewer; the other
 * opens Camera, views its second item and sets it as cover through the viewer's more menu. The
 * Class overload of open builds whatever activity its caller last started, and the
 * MediaListActivity overload taps a named cell, then uses it to build the viewer. camera reads
 * Camera's folder data from MediaCache.
 */
package com.brisafen.albumhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding.CardBindingBase;
import app.gallery2.GalleryController;
import app.rules.MediaCache;
import com.brisafen.common.media.data.FolderData;
import com.brisafen.gallery.GalleryActivity;
import com.brisafen.home.ui.activity.HomeActivity;
import com.brisafen.home.ui.medialist.MediaListActivity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The viewer opened from an album or from the trash: cover, move, copy; restore. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
@LazyApplication(LazyLoad.ON)
public class GalleryAlbumTest {
    private final File storage = Environment.getExternalStorageDirectory();

    @Test
    public void trashViewerRestoresTheShownPhoto() throws Exception {
        ProgramHost.placeMedia(storage);
        HomeActivity home = ProgramHost.startHome(null).get();
        RecyclerView photos = home.getHomeController().getPhotoPage().getBinding().recyclerView;
        // Long-press selects a.jpg, and secondItem then sends it to the trash once confirmed.
        TrashTest.cell(photos, "a.jpg").performLongClick();
        home.getHomeController().getPhotoPage().getBinding().editTopView.binding.secondItem.performClick();
        TrashTest.confirm();

        home.getHomeController().getBinding().llNavMedia.performClick();
        ProgramHost.settle();
        RecyclerView albums = home.getHomeController().getMediaPage().getBinding().recyclerView;
        TrashTest.layout(albums);
        // The first album cell's sort_buttons view opens the media list that holds the trashed
        // a.jpg.
        albums.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sort_buttons).performClick();
        CardBindingBase bar = open(open(home, MediaListActivity.class), "a.jpg").getController2().binding;
        // In the trash viewer the delete action is hidden and restore is shown in its place.
        assertEquals(View.GONE, bar.llDeleteParent.getVisibility());
        assertEquals(View.VISIBLE, bar.llRestoreParent.getVisibility());
        bar.llRestore.performClick();
        TrashTest.confirm();
        // Restoring puts the file back at its original path.
        assertTrue(new File(storage, "DCIM/Camera/a.jpg").exists());
    }

    @Test
    public void albumViewerSetsTheCover() throws Exception {
        ProgramHost.placeMedia(storage);
        HomeActivity home = ProgramHost.startHome(null).get();
        home.getHomeController().getBinding().llNavMedia.performClick();
        ProgramHost.settle();
        AlbumsTabTest.cellView(home.getHomeController().getMediaPage(), "Camera").performClick();
        String second = camera().getMediaList().get(1).getFileName(); // the first is the cover until one is set
        GalleryController viewer = open(open(home, MediaListActivity.class), second).getController2();

        viewer.binding.llMore.performClick();
        ((View[]) viewer.getTipHelper().getRows())[5].performClick(); // set as cover
        ProgramHost.settle();
        // The viewed file, not the first one, is now the folder's cover.
        assertEquals(second, camera().getCoverMediaData().getFileName());
    }

    private static FolderData camera() {
        // Folders are keyed by name, so this reads whatever the cache currently holds for Camera.
        return (FolderData) MediaCache.INSTANCE.getFolderMap().get("Camera");
    }

    /** Builds the activity that the given one started last, settled. */
    static <T extends Activity> T open(Activity from, Class<T> type) throws Exception {
        // getNextStartedActivity removes the intent it returns, so each started activity can be
        // built only once.
        T next = Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
        ProgramHost.settle();
        return next;
    }

    /** Taps the named cell of a media list and builds the viewer that it starts. */
    static GalleryActivity open(MediaListActivity list, String name) throws Exception {
        // The cell is found by file name, so the media list must already be laid out and settled.
        TrashTest.cell(list.binding.recyclerView, name).performClick();
        return open(list, GalleryActivity.class);
    }
}
