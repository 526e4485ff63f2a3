/*
 * Opens the full-screen viewer from Home's photos tab. It checks that swiping left moves one page
 * and shows the next photo, and that a GIF page gets a frame of its own 4:1 proportions.
 * openFromHome and open are shared with other tests: they start Home, click the first cell, copy
 * the viewer's items from GalleryNav.callback, build GalleryActivity from the intent Home started,
 * and settle. The find method is a depth-first search for the first shown view of a type, and the
 * page helpers lean on it.
 */
package com.brisafen.albumhelper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.viewpager.widget.ViewPager;
import java.util.ArrayList;
import java.util.List;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import app.layout.GalleryNav;
import com.brisafen.common.media.data.MediaData;
import com.brisafen.gallery.GalleryActivity;
import com.brisafen.home.ui.activity.HomeActivity;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The full-screen viewer, opened from Home's photos tab on an item. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HostApplication.class)
@LazyApplication(LazyLoad.ON)
public class GalleryViewerTest {
    @Test
    public void swipingMovesToTheNextPhoto() throws Exception {
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        ProgramHost.photo(new File(camera, "red.jpg"), 0xffff0000);
        ProgramHost.photo(new File(camera, "green.jpg"), 0xff00ff00);
        File gif = new File(camera, "wide.gif"); // a minute older, so the last page
        // The GIF is 64 by 16, four times as wide as it is tall, which the frame check at the end
        // relies on.
        ImageIO.write(new BufferedImage(64, 16, BufferedImage.TYPE_INT_RGB), "gif", gif);
        gif.setLastModified(new File(camera, "green.jpg").lastModified() - 60_000);
        List<MediaData> items = new ArrayList<>();
        GalleryActivity gallery = openFromHome(items);
        // The expected colour is chosen by file name, so the test does not depend on which photo
        // the list puts first. Both sides are ORed with 0x0f0f0f, so values that differ only in
        // the low four bits of a channel match; for example, 0xfff20305 and 0xffff0000 both become
        // 0xffff0f0f.
        assertEquals(colorOf(items.get(0)), OpenWithTest.shownColor(gallery) | 0x0f0f0f);

        ViewPager pager = gallery.getController2().binding.viewPager;
        ProgramHost.swipeLeft(pager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(colorOf(items.get(1)), OpenWithTest.shownColor(gallery) | 0x0f0f0f);

        // The GIF is drawn through Glide in a frame of its own proportions.
        ProgramHost.swipeLeft(pager);
        // ViewPager lays each page at left = position × width, so with a width of 1000 the third
        // page (item 2) sits at left 2000. Child 0 is used only if no child matches.
        View gifPage = pager.getChildAt(0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                gifPage = pager.getChildAt(i);
            }
        }
        ViewGroup.LayoutParams frame = gifPage.findViewById(R.id.gallery_extra_rotate_pic).getLayoutParams();
        // The frame's height must be a quarter of its width, within 1 px; for example, a width of
        // 1000 needs a height from 249 to 251.
        assertEquals(frame.width / 4f, frame.height, 1f);
    }

    /** Starts Home, taps the first cell of its photos tab and builds the viewer that it starts. */
    static GalleryActivity openFromHome(List<MediaData> items) throws Exception {
        return open(ProgramHost.startHome(null).get(), items);
    }

    /** Taps the first cell of a started Home's photos tab and builds the viewer that it starts. */
    static GalleryActivity open(HomeActivity home, List<MediaData> items) throws Exception {
        // Only a shown RecyclerView counts, so a list on a hidden tab is skipped.
        RecyclerView list = find(home.getWindow().getDecorView(), RecyclerView.class);
        list.getChildAt(1).performClick(); // the first cell under the date
        // The items are read after the click, once the cell has filled GalleryNav.callback.
        items.addAll(GalleryNav.callback.getItems());
        // setup() takes the viewer through create, start and resume on the intent Home recorded.
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().get();
        ProgramHost.settle();
        return gallery;
    }

    static int colorOf(MediaData item) {
        // Any name other than red.jpg gets the green value. The same low-bit mask keeps it
        // comparable with shownColor.
        return (item.getFileName().equals("red.jpg") ? 0xffff0000 : 0xff00ff00) | 0x0f0f0f;
    }

    /**
     * Searches pre-order. A view that matches the type but is not shown is passed over, and its
     * children are still searched. Returns null when nothing matches.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
