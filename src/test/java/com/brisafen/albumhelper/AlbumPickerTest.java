/*
 * Walks the media picker from two entrances, over files placed in external storage. From the play
 * tab's cardC, the picker returns a single pick at once, and Home forwards it to
 * ImageEditActivity. From a new album on the Albums tab, it takes several picks and keeps llNext
 * disabled while none is picked. names, cell and folder read the picker's RecyclerViews through
 * their view holders, so cell and folder find only rows that have been laid out.
 */
package com.brisafen.albumhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import androidx.recyclerview.widget.RecyclerView;
import album.adapter.AlbumViewHolder;
import album.adapter.MediaViewHolder;
import app.folder.HomeMediaPanel;
import cache.FolderCache;
import com.brinelin.image.ImageEditActivity;
import com.brisafen.album.AlbumSelectedActivity;
import com.brisafen.common.media.data.MediaData;
import com.brisafen.home.ui.activity.HomeActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The media picker: folders switch the grid, a tap picks one (edit card) or several (new album), confirm hands them back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
@LazyApplication(LazyLoad.ON)
public class AlbumPickerTest {
    @Test
    public void pickerSwitchesFoldersAndReturnsPicks() throws Exception {
        ProgramHost.placeMedia(Environment.getExternalStorageDirectory());
        HomeActivity home = ProgramHost.startHome(null).get();
        ProgramHost.tap(ProgramHost.play(home).getBinding().cardC);
        Intent picker = shadowOf(home).getNextStartedActivity();
        // Robolectric does not start the picker itself, so the intent Home sent is built into an
        // activity here.
        AlbumSelectedActivity album = Robolectric.buildActivity(AlbumSelectedActivity.class, picker).setup().get();
        ProgramHost.settle();
        // Before a folder is chosen, the grid holds every placed file, the images and the video,
        // in this order.
        assertEquals("[a.jpg, b.jpg, c.jpg, d.mp4]", names(album).toString());
        folder(album, "Trips").performClick();
        assertEquals("[c.jpg]", names(album).toString());
        // With a single pick, tapping a cell finishes the picker at once and leaves the pick in
        // FolderCache's selection.
        cell(album, "c.jpg").performClick();
        assertTrue(album.isFinishing());
        assertEquals("c.jpg", FolderCache.INSTANCE.getSelectedMedia().get(0).getFileName());
        // Delivers the picker's result code and intent to Home, whose handling starts
        // ImageEditActivity for the pick.
        shadowOf(home).receiveResult(picker, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        Intent edit = shadowOf(home).getNextStartedActivity();
        assertEquals(ImageEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("c.jpg", ImageEditActivity.mediaData.getFileName());

        home.getHomeController().getBinding().llNavMedia.performClick(); // a new album picks several
        ProgramHost.settle();
        HomeMediaPanel panel = home.getHomeController().getMediaPage();
        // iconC opens the more popup. Its ll_add opens the input dialog, and confirming a name
        // there starts the picker for several picks.
        panel.getBinding().iconC.performClick();
        panel.getMorePopup().getContentView().findViewById(R.id.ll_add).performClick();
        panel.getInputDialog().getBinding().etInput.setText("Picks");
        panel.getInputDialog().getBinding().tvConfirm.performClick();
        // Lets the dialog's posted work run, so the picker intent has been started before it is
        // read.
        ImageEditorTest.idle(200);
        AlbumSelectedActivity several = Robolectric.buildActivity(AlbumSelectedActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ProgramHost.settle();
        // Confirming with nothing picked does nothing: the picker stays open and llNext stays
        // disabled.
        several.getBinding().llNext.performClick();
        assertFalse(several.isFinishing());
        assertFalse(several.getBinding().llNext.isEnabled());
        cell(several, "a.jpg").performClick();
        cell(several, "b.jpg").performClick();
        assertTrue(several.getBinding().llNext.isEnabled());
        ImageEditorTest.idle(200);
        several.getBinding().llNext.performClick();
        assertTrue(several.isFinishing());
        assertEquals(2, FolderCache.INSTANCE.getSelectedMedia().size());
    }

    /**
     * Collects the file names of the adapter's whole media list in list order, not only the rows
     * on screen.
     */
    static List<String> names(AlbumSelectedActivity album) {
        List<String> names = new ArrayList<>();
        for (MediaData data : album.getSelectedAdapter().getMediaList()) {
            names.add(data.getFileName());
        }
        return names;
    }

    static android.view.View cell(AlbumSelectedActivity album, String name) {
        RecyclerView list = album.getBinding().rvMedia;
        // Measuring and laying out into 720 by 4000 pixels makes the list create holders for the
        // rows that fit, so the loop has children to search.
        list.measure(0, 0);
        list.layout(0, 0, 720, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            // getMediaPosition indexes the adapter's list, so the name is read from the data
            // rather than from the view.
            if (holder instanceof MediaViewHolder && name.equals(album.getSelectedAdapter().getMediaList().get(((MediaViewHolder) holder).getMediaPosition()).getFileName())) {
                return ((MediaViewHolder) holder).getThumbnail();
            }
        }
        // A name not among the laid-out rows fails the test, with that name as the message.
        throw new AssertionError(name);
    }

    static android.view.View folder(AlbumSelectedActivity album, String name) {
        // Unlike cell, this does not lay the folder list out again, so it relies on the rows
        // already present after settle.
        RecyclerView list = album.getBinding().rvFolders;
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof AlbumViewHolder && name.equals(((AlbumViewHolder) holder).getName().getText().toString())) {
                return holder.itemView;
            }
        }
        throw new AssertionError(name);
    }
}
