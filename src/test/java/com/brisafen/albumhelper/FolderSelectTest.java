/*
 * Drives the photos tab's copy and move through the album picker, with shared helpers from
 * ProgramHost, PhotosTabTest and AlbumsTabTest supplying media, the home screen and grid readers.
 * open presses a bar button, stores the intent it started in the static started field and builds
 * the picker from that intent. choose selects an album and confirms, and answer hands the picker's
 * result back to the caller under that same intent. Because answer reads started, open must run
 * before choose or answer for every picker. names lays the list out so its rows bind, and folder
 * finds a row by its label.
 */
package com.brisafen.albumhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import album.adapter.FolderHolder;
import app.callbacks.HomeMediaController;
import app.ui.dialog.InputDialog;
import com.brisafen.album.FolderSelectActivity;
import com.brisafen.common.view.CommonEditTopView;
import com.brisafen.home.ui.activity.HomeActivity;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * The photos tab's copy and move go through the album picker: a picked album (or one made in the
 * picker) receives the files, a move takes them from their folder, and back cancels.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
@LazyApplication(LazyLoad.ON)
public class FolderSelectTest {
    /**
     * Root where placeMedia lays out the sample files; every expected path below is built against
     * it.
     */
    private final File storage = Environment.getExternalStorageDirectory();
    /**
     * Intent of the picker most recently built by open; answer passes it to receiveResult so the
     * caller can match the result to its request. It is static so the static helpers share it, and
     * each open overwrites it.
     */
    private static Intent started;

    @Test
    public void copyAndMoveThroughThePicker() throws Exception {
        ProgramHost.placeMedia(storage);
        HomeActivity home = ProgramHost.startHome(null).get();
        HomeMediaController page = home.getHomeController().getPhotoPage();
        CommonEditTopView bar = page.getBinding().editTopView;

        // Long-pressing a.jpg selects it, so the bar buttons pressed next act on it alone.
        PhotosTabTest.cell(page, "a.jpg").performLongClick();
        FolderSelectActivity picker = open(home, bar.binding.firstItem);
        assertEquals(home.getString(R.string.copy_to), picker.getBinding().tvTitle.getText().toString());
        // Only album rows are read here, so the entry at child 0 that makes a new album is left
        // out.
        assertEquals("[Trips, Movies]", names(picker).toString());
        choose(home, picker, "Trips");
        assertTrue(new File(storage, "Pictures/Trips/a.jpg").exists());
        assertTrue(new File(storage, "DCIM/Camera/a.jpg").exists());
        // The copy shows up in the grid asynchronously, so wait until five names are listed: the
        // four placed files plus the copy.
        ProgramHost.settleUntil(() -> PhotosTabTest.names(page).size() == 5);
        assertEquals("[a.jpg, a.jpg, b.jpg, c.jpg, d.mp4]", PhotosTabTest.names(page).toString()); // the copy shows

        PhotosTabTest.cell(page, "b.jpg").performLongClick();
        picker = open(home, bar.binding.fifthItem);
        assertEquals(home.getString(R.string.video_move_to), picker.getBinding().tvTitle.getText().toString());
        // Child 0 opens an InputDialog rather than selecting an album; the new name typed there
        // becomes the target that tvAction confirms.
        picker.getBinding().rvFolders.getChildAt(0).performClick();
        InputDialog dialog = picker.getFolderClickListener();
        dialog.getBinding().etInput.setText("Fresh");
        dialog.getBinding().tvConfirm.performClick();
        picker.getBinding().tvAction.performClick();
        answer(home, picker);
        assertTrue(new File(storage, "Pictures/Fresh/b.jpg").exists());
        // A move, unlike the copy above, must leave no file in the source folder.
        assertFalse(new File(storage, "DCIM/Camera/b.jpg").exists());

        PhotosTabTest.cell(page, "c.jpg").performLongClick();
        picker = open(home, bar.binding.fifthItem);
        folder(picker, "Camera").getCoverView().performClick();
        picker.getBinding().ivBack.performClick();
        // Back finishes the picker with RESULT_CANCELED, and answer still delivers that result to
        // home.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        answer(home, picker);
        assertTrue(new File(storage, "Pictures/Trips/c.jpg").exists());
        assertFalse(new File(storage, "DCIM/Camera/c.jpg").exists());

        // Switch to the albums tab, whose cells give a per-album item count.
        home.getHomeController().getBinding().llNavMedia.performClick();
        ProgramHost.settle();
        List<String> albums = AlbumsTabTest.cells(home.getHomeController().getMediaPage());
        assertTrue(albums.toString(), albums.contains("Trips 2 items")); // c.jpg and the copy of a.jpg
    }

    /** Presses a bar button of from, and builds the picker that it starts. */
    static FolderSelectActivity open(Activity from, View button) throws Exception {
        // getNextStartedActivity removes the intent from the shadow's queue, so each press must be
        // read once.
        button.performClick();
        started = shadowOf(from).getNextStartedActivity();
        // setup runs create, start and resume, so the picker is fully on screen before it is read.
        FolderSelectActivity picker = Robolectric.buildActivity(FolderSelectActivity.class, started).setup().get();
        // Album loading finishes on settle; without it the list could still be empty.
        ProgramHost.settle();
        return picker;
    }

    /** Picks the album, confirms, and hands the answer back to from. */
    static void choose(Activity from, FolderSelectActivity picker, String album) throws Exception {
        // Tapping the cover is what selects an album; the name view only identifies the row.
        folder(picker, album).getCoverView().performClick();
        picker.getBinding().tvAction.performClick();
        answer(from, picker);
    }

    private static void answer(Activity from, FolderSelectActivity picker) throws Exception {
        // Confirm and back must both have finished the picker, or no result would be sent.
        assertTrue(picker.isFinishing());
        shadowOf(from).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ProgramHost.settle();
        // Extra looper time runs posts delayed after the result, up to one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static FolderHolder folder(FolderSelectActivity picker, String name) {
        RecyclerView list = picker.getBinding().rvFolders;
        // Called for its measure and layout side effect only; without it the list has no children
        // to search.
        names(picker);
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof FolderHolder && ((FolderHolder) holder).getNameView().getText().toString().equals(name)) {
                return (FolderHolder) holder;
            }
        }
        // The missing album name becomes the failure message.
        throw new AssertionError(name);
    }

    static List<String> names(FolderSelectActivity picker) {
        RecyclerView list = picker.getBinding().rvFolders;
        // In Robolectric a RecyclerView gets no children until it is measured and laid out; an
        // exact 720 by 4000 px size lets rows bind without scrolling.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            // Holders of any other type are skipped, so only album rows give names.
            if (holder instanceof FolderHolder) {
                names.add(((FolderHolder) holder).getNameView().getText().toString());
            }
        }
        return names;
    }
}
