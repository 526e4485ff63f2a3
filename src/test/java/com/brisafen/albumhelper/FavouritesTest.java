package com.brisafen.albumhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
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

/** A photo marked as favourite in the viewer is listed in the albums tab's favourites, and is unmarked there. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
@LazyApplication(LazyLoad.ON)
public class FavouritesTest {
    @Test
    public void favouriteIsListedAndUnmarked() throws Exception {
        File storage = Environment.getExternalStorageDirectory();
        ProgramHost.placeMedia(storage);
        HomeActivity home = ProgramHost.startHome(null).get();
        PhotosTabTest.cell(home.getHomeController().getPhotoPage(), "b.jpg").performClick();
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ProgramHost.settle();
        gallery.getController2().binding.llCollect.performClick();
        ProgramHost.settle();

        home.getHomeController().getBinding().llNavMedia.performClick();
        ProgramHost.settle();
        RecyclerView albums = home.getHomeController().getMediaPage().getBinding().recyclerView;
        albums.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        albums.layout(0, 0, 720, 4000);
        albums.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.add_buttons).performClick();
        MediaListActivity list = Robolectric.buildActivity(MediaListActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ProgramHost.settle();
        assertEquals(1, list.getViewModel().folder.getScrollRange());
        TrashTest.cell(list.binding.recyclerView, "b.jpg").performLongClick();
        TrashTest.cell(list.binding.recyclerView, "b.jpg").performClick();

        list.binding.editTopView.binding.secondItem.performClick();
        CountdownDialog confirm = (CountdownDialog) ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        confirm.getBinding().tvConfirm.performClick();
        ProgramHost.settle();
        assertEquals(0, list.getViewModel().folder.getScrollRange());
        assertFalse(CollectManager.collectedPaths.contains(new File(storage, "DCIM/Camera/b.jpg").getPath()));
        assertTrue(new File(storage, "DCIM/Camera/b.jpg").exists());
    }
}
