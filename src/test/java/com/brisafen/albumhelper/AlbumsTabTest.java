/*
 * Covers the Albums tab of Home over the files placed in external storage. It checks the listing
 * with item counts, filtering by search text, sorting through SortDialog, and creating an album
 * through InputDialog and the picker. It also opens an album into MediaListActivity. The new album
 * only comes into being when the picker's result reaches Home, which moves the picked file from
 * DCIM/Camera into Pictures/NewAlbum. cells and cellView read rows through FolderViewHolder after
 * forcing a layout.
 */
package com.brisafen.albumhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.folder.HomeMediaPanel;
import app.folder.FolderViewHolder;
import app.rules.MediaCache;
import app.ui.dialog.InputDialog;
import cache.FolderCache;
import com.brisafen.album.AlbumSelectedActivity;
import com.brisafen.common.media.data.FolderData;
import com.brisafen.home.ui.activity.HomeActivity;
import com.brisafen.home.ui.medialist.MediaListActivity;
import dialog.SortDialog;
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
import org.robolectric.shadows.ShadowToast;

/**
 * Albums tab: the scanned folders with their counts, search by name, sort by name, a new album through the input
 * dialog (an empty or taken name is refused) filled from the picker, and an album opened into its
 * media list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
@LazyApplication(LazyLoad.ON)
public class AlbumsTabTest {
    /**
     * Robolectric's external storage directory, where placeMedia puts the files the scan finds and
     * where the move is checked.
     */
    private final File storage = Environment.getExternalStorageDirectory();

    @Test
    public void albumsTabListsSearchesCreatesAndOpensAlbums() throws Exception {
        ProgramHost.placeMedia(storage);
        HomeActivity home = ProgramHost.startHome(null).get();

        home.getHomeController().getBinding().llNavMedia.performClick();
        ProgramHost.settle();
        HomeMediaPanel panel = home.getHomeController().getMediaPage();
        // The three scanned folders in their initial order: Camera holds two files, and Trips and
        // Movies one each.
        assertEquals("[Camera 2 items, Trips 1 items, Movies 1 items]", cells(panel).toString());

        // The lower-case folder name still matches TRI, so only Trips remains. iconA then clears
        // the filter and all three rows return.
        panel.getBinding().editView.setText("TRI");
        assertEquals("[Trips 1 items]", cells(panel).toString());
        panel.getBinding().iconA.performClick();
        assertEquals(3, cells(panel).size());

        panel.getBinding().iconC.performClick();
        panel.getMorePopup().getContentView().findViewById(R.id.ll_sort).performClick();
        SortDialog sort = panel.getSortPresenter();
        sort.getBinding().clItem3.performClick();
        sort.getBinding().clItem25.performClick();
        // The two items chosen before tvConfirm give ascending name order: Camera, Movies, Trips.
        sort.getBinding().tvConfirm.performClick();
        assertEquals("[Camera 2 items, Movies 1 items, Trips 1 items]", cells(panel).toString());
        // Lets work posted by the sort dialog finish before the popup is opened again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        panel.getBinding().iconC.performClick();
        panel.getMorePopup().getContentView().findViewById(R.id.ll_add).performClick();
        InputDialog dialog = panel.getInputDialog();
        // A name made only of blanks, / and : is refused. Camera is refused as taken, with a
        // toast, no picker started and the dialog left open.
        confirm(dialog, " /: ");
        confirm(dialog, "Camera");
        assertEquals(home.getString(R.string.folder_name_exists), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(dialog.isShowing());
        // New/Album is accepted with its slash dropped, so the panel keeps NewAlbum as its keyword
        // and starts the picker.
        confirm(dialog, "New/Album");
        Intent picker = shadowOf(home).getNextStartedActivity();
        assertEquals(AlbumSelectedActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("NewAlbum", panel.getKeyword());

        FolderData camera = (FolderData) MediaCache.INSTANCE.getFolderMap().get("Camera");
        // Instead of driving the picker, this puts the first Camera file into FolderCache's
        // selection directly, where a pick would leave it.
        FolderCache.INSTANCE.setSelectedMedia(new ArrayList<>(camera.getMediaList().subList(0, 1)));
        String moved = camera.getMediaList().get(0).getFileName();
        // Delivers result code 10001 with no data, so what Home moves can only come from
        // FolderCache's selection.
        shadowOf(home).receiveResult(picker, 10001, null);
        ProgramHost.settle();
        // The move is checked on disk: the file exists under Pictures/NewAlbum and no longer under
        // DCIM/Camera.
        assertTrue(new File(storage, "Pictures/NewAlbum/" + moved).exists());
        assertTrue(!new File(storage, "DCIM/Camera/" + moved).exists());

        cellView(panel, "Trips").performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(MediaListActivity.class.getName(), open.getComponent().getClassName());
        MediaListActivity list = Robolectric.buildActivity(MediaListActivity.class, open).setup().get();
        ProgramHost.settle();
        assertEquals("Trips", list.binding.tvTitle.getText().toString());
        assertEquals(1, list.getViewModel().folder.getScrollRange());
    }

    /**
     * Each confirm idles 200 ms, so the toast, the started activity and the keyword are settled
     * before they are checked.
     */
    private void confirm(InputDialog dialog, String name) {
        dialog.getBinding().etInput.setText(name);
        dialog.getBinding().tvConfirm.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /**
     * Measures with EXACTLY specs of 720 by 4000 and lays out so rows exist. Each row reads as its
     * title, a space, then its count text.
     */
    static List<String> cells(HomeMediaPanel panel) {
        RecyclerView list = panel.getBinding().recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        List<String> cells = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof FolderViewHolder) {
                cells.add(((FolderViewHolder) holder).getTitleView().getText() + " " + ((FolderViewHolder) holder).getCountView().getText());
            }
        }
        return cells;
    }

    /**
     * Calls cells only for its layout, then returns the row whose title equals name exactly, or
     * throws AssertionError naming it.
     */
    static View cellView(HomeMediaPanel panel, String name) {
        RecyclerView list = panel.getBinding().recyclerView;
        cells(panel);
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof FolderViewHolder && ((FolderViewHolder) holder).getTitleView().getText().toString().equals(name)) {
                return holder.itemView;
            }
        }
        throw new AssertionError(name);
    }
}
