/*
 * Checks that copying and moving a photo into the Trips album, which already holds a file of that
 * name, keeps the existing file's bytes and adds a new file beside it. The test snapshots both
 * Trips files, then copies c.jpg and moves a.jpg from Camera on Home's photo page. It then
 * compares the folder's file count and the snapshot bytes. The cell helper finds a photo's grid
 * cell by its absolute path.
 */
package com.brisafen.albumhelper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Environment;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.callbacks.HomeMediaController;
import app.callbacks.MediaViewHolder;
import com.brisafen.common.view.CommonEditTopView;
import com.brisafen.home.ui.activity.HomeActivity;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** A copy or a move into an album that holds a file of the same name keeps that file and adds one beside it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
@LazyApplication(LazyLoad.ON)
public class NameCollisionTest {
    private final File storage = Environment.getExternalStorageDirectory();

    @Test
    public void copyAndMoveKeepTheFileAlreadyThere() throws Exception {
        ProgramHost.placeMedia(storage);
        File trips = new File(storage, "Pictures/Trips");
        ProgramHost.photo(new File(trips, "a.jpg"), 0xff00ffff);
        // Snapshots are taken before either transfer; the read throws if the Trips c.jpg is
        // missing.
        byte[] c = Files.readAllBytes(new File(trips, "c.jpg").toPath());
        byte[] a = Files.readAllBytes(new File(trips, "a.jpg").toPath());
        // A different colour makes the Camera c.jpg's bytes differ from the Trips one, so an
        // overwrite would show in the byte check.
        ProgramHost.photo(new File(storage, "DCIM/Camera/c.jpg"), 0xffffff00);
        HomeActivity home = ProgramHost.startHome(null).get();
        HomeMediaController page = home.getHomeController().getPhotoPage();
        CommonEditTopView bar = page.getBinding().editTopView;

        cell(page, "DCIM/Camera/c.jpg").performLongClick();
        // The first bar item copies and the fifth moves.
        FolderSelectTest.choose(home, FolderSelectTest.open(home, bar.binding.firstItem), "Trips");
        cell(page, "DCIM/Camera/a.jpg").performLongClick();
        FolderSelectTest.choose(home, FolderSelectTest.open(home, bar.binding.fifthItem), "Trips");

        String[] names = trips.list();
        Arrays.sort(names);
        // Four names after one copy and one move: the two kept files plus one new file beside
        // each.
        assertEquals(4, names.length);
        assertArrayEquals(c, Files.readAllBytes(new File(trips, "c.jpg").toPath()));
        assertArrayEquals(a, Files.readAllBytes(new File(trips, "a.jpg").toPath()));
        assertFalse(new File(storage, "DCIM/Camera/a.jpg").exists());
    }

    private View cell(HomeMediaController page, String path) {
        RecyclerView list = page.getBinding().recyclerView;
        // A tall layout gives every row a bound holder, so a cell further down is still found.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            // Matches the holder's result path against the full storage path, so a file of the
            // same name in another album is not taken by mistake.
            if (holder instanceof MediaViewHolder && new File(storage, path).getPath().equals(((MediaViewHolder) holder).getMediaData().getResultAbsolutePath())) {
                return holder.itemView;
            }
        }
        throw new AssertionError(path);
    }
}
