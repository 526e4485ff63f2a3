/*
 * Drives the collage card from Home into the repeat picker and checks its selection rules through
 * the UI. It seeds media on storage, starts Home, taps the card, then builds the picker activity
 * from the intent Home started. Picks are made by clicking the add view of grid cells, counted in
 * the tvCount label, and removed from the selected strip. The confirm button's enabled state
 * follows that count. The final selection is read back from FolderCache's shared selected list, so
 * the assertions rely on the picker writing there on confirm.
 */
package com.brisafen.albumhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import album.adapter.MediaListViewModel;
import album.adapter.RepeatViewHolder;
import cache.FolderCache;
import com.brisafen.album.AlbumRepeatActivity;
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

/** The collage card's picker: 2 to 20 photos, repeats allowed, removable from the strip. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
@LazyApplication(LazyLoad.ON)
public class RepeatPickerTest {
    @Test
    public void repeatPickerTakesRepeatsAndNeedsTwo() throws Exception {
        ProgramHost.placeMedia(Environment.getExternalStorageDirectory());
        HomeActivity home = ProgramHost.startHome(null).get();
        ProgramHost.tap(ProgramHost.play(home).getBinding().cardB);
        // Robolectric only records started activities, so the recorded intent is taken and used to
        // build the picker with the same extras.
        Intent picker = shadowOf(home).getNextStartedActivity();
        AlbumRepeatActivity album = Robolectric.buildActivity(AlbumRepeatActivity.class, picker).setup().get();
        ProgramHost.settle();
        // The grid is laid out first so findViewHolderForAdapterPosition returns bound holders;
        // without a layout pass it finds none.
        RecyclerView grid = (RecyclerView) ImageEditorTest.lay(album.getBinding().rvMedia);
        MediaListViewModel first = (MediaListViewModel) grid.findViewHolderForAdapterPosition(0);
        first.getAddView().performClick();
        // One pick is below the two-photo minimum, so confirm stays disabled.
        assertFalse(album.getBinding().tvConfirm.isEnabled());
        // Clicking the same cell again adds a repeat rather than toggling it off, so these three
        // clicks give a count of three.
        first.getAddView().performClick();
        ((MediaListViewModel) grid.findViewHolderForAdapterPosition(1)).getAddView().performClick();
        assertEquals("(3)", album.getBinding().tvCount.getText().toString());
        // The sleep and idle give the selected strip time to receive the picks before it is laid
        // out and searched.
        Thread.sleep(300);
        ImageEditorTest.idle(100);
        RecyclerView strip = (RecyclerView) ImageEditorTest.lay(album.getBinding().rvSelected);
        ((RepeatViewHolder) strip.findViewHolderForAdapterPosition(2)).getIvClose().performClick();
        assertEquals("(2)", album.getBinding().tvCount.getText().toString());
        assertTrue(album.getBinding().tvConfirm.isEnabled());
        album.getBinding().tvConfirm.performClick();
        // After confirm the picks are read from FolderCache; two equal entries show the repeat was
        // kept as two items.
        List<MediaData> picked = FolderCache.INSTANCE.getSelectedMedia();
        assertEquals(2, picked.size());
        assertEquals(picked.get(0), picked.get(1));
        assertEquals(111, shadowOf(album).getResultCode());
    }
}
