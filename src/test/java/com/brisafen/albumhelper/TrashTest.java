/*
 * Selects three photos on Home's photo page and deletes them, then opens the trash through the
 * media page's first album. In the trash list it restores one, deletes one for good and empties
 * the rest. Every destructive step goes through confirm, which presses a countdown dialog and
 * waits on TrashManager's single executor, so the file checks see finished work. Cells are found
 * by file name with cell, which lays out the list first, and the folder's scroll range serves as
 * the item count after each step.
 */
package com.brisafen.albumhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.binding.PlanOptionsBindingBase;
import app.callbacks.HomeMediaController;
import app.trash.TrashManager;
import app.ui.dialog.CountdownDialog;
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

/** Trash: deleted media are listed there; one is restored to its folder, one deleted for good, and Empty deletes the rest. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
@LazyApplication(LazyLoad.ON)
public class TrashTest {
    private final File storage = Environment.getExternalStorageDirectory();

    @Test
    public void trashRestoresToTheFolderOrDeletesForGood() throws Exception {
        ProgramHost.placeMedia(storage);
        HomeActivity home = ProgramHost.startHome(null).get();
        HomeMediaController page = home.getHomeController().getPhotoPage();
        RecyclerView photos = page.getBinding().recyclerView;
        // The long click starts selection with a.jpg picked, and the plain clicks then add b.jpg
        // and c.jpg.
        cell(photos, "a.jpg").performLongClick();
        cell(photos, "b.jpg").performClick();
        cell(photos, "c.jpg").performClick();
        page.getBinding().editTopView.binding.secondItem.performClick();
        confirm();

        home.getHomeController().getBinding().llNavMedia.performClick();
        ProgramHost.settle();
        RecyclerView albums = home.getHomeController().getMediaPage().getBinding().recyclerView;
        layout(albums);
        // The trash is reached through the first album's sort_buttons view, so the trash album
        // must be first on the media page.
        albums.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sort_buttons).performClick();
        MediaListActivity trash = Robolectric.buildActivity(MediaListActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ProgramHost.settle();
        RecyclerView list = trash.binding.recyclerView;
        // The three deleted photos make a count of 3 before anything is restored.
        assertEquals(3, trash.getViewModel().folder.getScrollRange());

        cell(list, "a.jpg").performLongClick();
        cell(list, "a.jpg").performClick();
        assertEquals(View.VISIBLE, trash.binding.editTopView.getVisibility());
        trash.binding.editTopView.binding.seventhItem.performClick();
        confirm();
        // Restoring puts a.jpg back at its source path under DCIM/Camera, and the count drops from
        // 3 to 2.
        assertTrue(new File(storage, "DCIM/Camera/a.jpg").exists());
        assertEquals(2, trash.getViewModel().folder.getScrollRange());

        cell(list, "c.jpg").performLongClick();
        cell(list, "c.jpg").performClick();
        trash.binding.editTopView.binding.secondItem.performClick();
        confirm();
        // Deleting c.jpg for good leaves nothing at its original Pictures/Trips path, and the
        // count drops to 1.
        assertFalse(new File(storage, "Pictures/Trips/c.jpg").exists());
        assertEquals(1, trash.getViewModel().folder.getScrollRange());

        // The options sheet's Empty deletes the rest for good.
        trash.binding.ivAction.performClick();
        ((PlanOptionsBindingBase) trash.adapterHelper.getBinding()).option1.performClick();
        confirm();
        // Empty is checked three ways: no .jpg left in the storage Trash folder, b.jpg not back at
        // its source, and a count of 0.
        assertEquals(0, new File(storage, "Trash").list((dir, name) -> name.endsWith(".jpg")).length);
        assertFalse(new File(storage, "DCIM/Camera/b.jpg").exists());
        assertEquals(0, trash.getViewModel().folder.getScrollRange());
    }

    /** Confirms the dialog that asks, once its countdown has run, and lets the work finish. */
    static void confirm() throws Exception {
        // The dialog is taken first, then one second of main-looper time lets its countdown run
        // out so the confirm button responds.
        CountdownDialog dialog = (CountdownDialog) ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        dialog.getBinding().tvConfirm.performClick();
        // Each round sleeps, then submits an empty task and waits on it, so the wait ends only
        // after the tasks queued ahead of it on the single executor; three rounds with settle
        // cover work that moves between that executor and the main thread.
        for (int i = 0; i < 3; i++) {
            Thread.sleep(300);
            TrashManager.INSTANCE.getExecutorSingle().submit(() -> { }).get();
            ProgramHost.settle();
        }
    }

    static void layout(RecyclerView list) {
        // A fixed exact size of 720 by 4000 lets the list bind its cells with no window attached,
        // so getChildAt can see them.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
    }

    static View cell(RecyclerView list, String name) {
        layout(list);
        // Only laid-out children are searched, so a file outside the 4000-pixel area, or absent,
        // fails with an AssertionError naming it.
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            // Holders of either MediaViewHolder class yield their media, and any other holder
            // yields null and is skipped.
            Object media = holder instanceof app.callbacks.MediaViewHolder ? ((app.callbacks.MediaViewHolder) holder).getMediaData()
                    : holder instanceof app.gallery.dialog.MediaViewHolder ? ((app.gallery.dialog.MediaViewHolder) holder).getMediaData() : null;
            if (media != null && name.equals(((com.brisafen.common.media.data.MediaData) media).getFileName())) {
                return holder.itemView;
            }
        }
        throw new AssertionError(name);
    }
}
