package com.brisafen.albumhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;
import app.gallery2.GalleryController;
import com.brisafen.common.media.data.MediaData;
import com.brisafen.gallery.GalleryActivity;
import java.io.File;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The viewer's more menu copies, then moves the shown photo to another album through the album picker. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
@LazyApplication(LazyLoad.ON)
public class GalleryMoveCopyTest {
    private final File storage = Environment.getExternalStorageDirectory();

    @Test
    public void moreMenuCopiesAndMovesToAnotherAlbum() throws Exception {
        ProgramHost.placeMedia(storage);
        GalleryActivity gallery = GalleryViewerTest.openFromHome(new ArrayList<>());
        GalleryController viewer = gallery.getController2();
        MediaData shown = viewer.dataSource.mediaAt(viewer.binding.viewPager.getCurrentItem());
        File source = new File(shown.getResultAbsolutePath());

        FolderSelectTest.choose(gallery, FolderSelectTest.open(gallery, row(viewer, 4)), "Trips"); // copy
        assertTrue(new File(storage, "Pictures/Trips/" + source.getName()).exists());
        assertTrue(source.exists());

        FolderSelectTest.choose(gallery, FolderSelectTest.open(gallery, row(viewer, 3)), "Movies"); // move
        File moved = new File(storage, "Pictures/Movies/" + source.getName()); // a photo goes under Pictures
        ProgramHost.settleUntil(moved::exists); // the move runs on the program's IO scope
        assertTrue(moved.exists());
        assertFalse(source.exists());
    }

    /** Opens the viewer's more menu and hands back its row. */
    private static View row(GalleryController viewer, int index) {
        viewer.binding.llMore.performClick();
        return ((View[]) viewer.getTipHelper().getRows())[index];
    }
}
