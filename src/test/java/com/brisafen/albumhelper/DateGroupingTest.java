/*
 * Checks how the photos tab groups media by date. Four grey photos go into two albums, with their
 * modification times set one or more days apart. Home is then started, and the photo page's
 * adapter items are flattened into a list. Each header item becomes "day" and each media item
 * becomes its file name. One string comparison then checks both the grouping and the order.
 */
package com.brisafen.albumhelper;

import static org.junit.Assert.assertEquals;

import android.os.Environment;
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

/**
 * The photos tab groups media under one date header a day, the newest day first and the newest
 * item first within a day, whichever albums the items of a day come from.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
@LazyApplication(LazyLoad.ON)
public class DateGroupingTest {
    @Test
    public void oneHeaderADayNewestFirst() throws Exception {
        File storage = Environment.getExternalStorageDirectory();
        long now = 1_700_000_000_000L;
        long day = 86_400_000L;
        place(new File(storage, "DCIM/Camera/a.jpg"), now);
        place(new File(storage, "DCIM/Camera/b.jpg"), now - 3 * day);
        // c.jpg is one minute newer than b.jpg on the same day, so it is listed first, although it
        // sits in a different album.
        place(new File(storage, "Pictures/Trips/c.jpg"), now - 3 * day + 60_000);
        // e.jpg is a minute newer than a.jpg, so it leads the newest day's group.
        place(new File(storage, "Pictures/Trips/e.jpg"), now + 60_000);
        HomeActivity home = ProgramHost.startHome(null).get();

        List<String> cells = new ArrayList<>();
        for (HomeItemBean item : home.getHomeController().getPhotoPage().getMediaGridAdapter().getItems()) {
            // Header items carry no media data, which is how they are told apart from photos.
            cells.add(item.mediaData == null ? "day" : item.mediaData.getFileName());
        }
        assertEquals("[day, e.jpg, a.jpg, day, c.jpg, b.jpg]", cells.toString());
    }

    private static void place(File file, long time) throws Exception {
        ProgramHost.photo(file, 0xff808080);
        // The expected order shows that the modification time set here is what both the grouping
        // and the sorting go by.
        file.setLastModified(time);
    }
}
