/*
 * Puts two photos and a video on storage, starts Home, and lists the items of the photo tab's grid
 * as file name plus type. Items with null media data are skipped, and the list is sorted so that
 * grid order does not matter. The test ends by checking the vault folder's .nomedia marker.
 */
package com.brisafen.albumhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import com.brisafen.home.ui.activity.HomeActivity;
import home.HomeItemBean;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * The start: the launcher goes on to Home, whose photos tab lists the media on storage; the vault
 * folder is made, hidden from media scans.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
@LazyApplication(LazyLoad.ON)
public class StartTest {
    @Test
    public void startShowsTheMediaOnStorageInThePhotosTab() throws Exception {
        File storage = Environment.getExternalStorageDirectory();
        ProgramHost.photo(new File(storage, "DCIM/Camera/a.jpg"), 0xffff0000);
        ProgramHost.photo(new File(storage, "Pictures/b.jpg"), 0xff00ff00);
        ProgramHost.video(new File(storage, "Movies/c.mp4"));
        HomeActivity home = ProgramHost.startHome(null).get();

        List<String> listed = new ArrayList<>();
        for (HomeItemBean item : home.getHomeController().getPhotoPage().getMediaGridAdapter().getItems()) {
            // The grid holds items without media data, which are left out so that only the three
            // files are compared.
            if (item.mediaData != null) {
                listed.add(item.mediaData.getFileName() + " " + item.mediaData.getType());
            }
        }
        Collections.sort(listed);
        // Both JPEGs are expected with type 1 and the MP4 with type 2, so photos and videos must
        // get different type codes.
        assertEquals(Arrays.asList("a.jpg 1", "b.jpg 1", "c.mp4 2"), listed);
        assertTrue(new File(storage, ".gallerySecret/.nomedia").exists());
    }
}
