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
import java.io.File;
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
        List<MediaData> items = new ArrayList<>();
        GalleryActivity gallery = openFromHome(items);
        assertEquals(colorOf(items.get(0)), OpenWithTest.shownColor(gallery) | 0x0f0f0f);

        ViewPager pager = gallery.getController2().binding.viewPager;
        ProgramHost.swipeLeft(pager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(colorOf(items.get(1)), OpenWithTest.shownColor(gallery) | 0x0f0f0f);
    }

    /** Starts Home, taps the first cell of its photos tab and builds the viewer that it starts. */
    static GalleryActivity openFromHome(List<MediaData> items) throws Exception {
        return open(ProgramHost.startHome(null).get(), items);
    }

    /** Taps the first cell of a started Home's photos tab and builds the viewer that it starts. */
    static GalleryActivity open(HomeActivity home, List<MediaData> items) throws Exception {
        RecyclerView list = find(home.getWindow().getDecorView(), RecyclerView.class);
        list.getChildAt(1).performClick(); // the first cell under the date
        items.addAll(GalleryNav.callback.getItems());
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().get();
        ProgramHost.settle();
        return gallery;
    }

    static int colorOf(MediaData item) {
        return (item.getFileName().equals("red.jpg") ? 0xffff0000 : 0xff00ff00) | 0x0f0f0f;
    }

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
