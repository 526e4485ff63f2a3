package com.brisafen.albumhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import album.adapter.MediaViewHolder;
import app.media.folder2.MediaFolderManager;
import com.brisafen.album.AlbumSelectedActivity;
import com.brisafen.home.ui.activity.HomeActivity;
import com.brisafen.secret.data.db.SecretDataDatabase;
import com.brisafen.secret.ui.SecretActivity;
import com.brisafen.secret.ui.selected.SecretFolderSelectActivity;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** Photos picked in the vault's add button move into the hidden vault folder and leave the gallery. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
@LazyApplication(LazyLoad.ON)
public class HideToVaultTest {
    private final File storage = Environment.getExternalStorageDirectory();

    @Test
    public void pickedPhotosMoveIntoTheVault() throws Exception {
        SecretActivity vault = openVault();
        vault.getBinding().tvToAdd.performClick();
        pick(vault, "a.jpg", "c.jpg");
        chooseFolder(vault, null);
        assertFalse(new File(storage, "DCIM/Camera/a.jpg").exists());
        assertFalse(new File(storage, "Pictures/Trips/c.jpg").exists());
        assertTrue(new File(storage, "DCIM/Camera/b.jpg").exists());
        String hidden = Arrays.toString(new File(storage, ".gallerySecret").list());
        assertTrue(hidden, hidden.contains("_a.jpg") && hidden.contains("_c.jpg") && !hidden.contains("_b.jpg"));
        assertEquals(2, SecretDataDatabase.instance.mediaDao().getAll().size());
        ProgramHost.settle();
        GridLayoutManager grid = (GridLayoutManager) vault.getBinding().rvAll.getLayoutManager();
        List<Integer> spans = new ArrayList<>();
        for (int i = 0; i < vault.getBinding().rvAll.getAdapter().getItemCount(); i++) {
            spans.add(grid.getSpanSizeLookup().getSpanSize(i));
        }
        int whole = grid.getSpanCount();
        assertEquals(Arrays.asList(whole, whole, 1, 1), spans); // the sort bar and the day's row over the whole width, a cell a photo

        // The All page's sort by name holds when the vault's media change next.
        VaultFolderTest.sort(vault, 1, 1);
        MediaFolderManager.getMediaUpdater().update(new ArrayList<>());
        ProgramHost.settle();
        assertEquals(1, vault.getAllPage().getViewModel().sortType);
    }

    /** Starts the program on the placed media, sets the PIN 1111 at Home's lock icon, skips the mail and opens the vault. */
    static SecretActivity openVault() throws Exception {
        ProgramHost.placeMedia(Environment.getExternalStorageDirectory());
        HomeActivity home = ProgramHost.startHome(null).get();
        return LockTest.setPinIntoVault(home, "1111");
    }

    /** Taps the named files in the album picker that host has just started, confirms and hands the result back. */
    static void pick(Activity host, String... names) throws Exception {
        Intent toPick = shadowOf(host).getNextStartedActivity();
        AlbumSelectedActivity pick = Robolectric.buildActivity(AlbumSelectedActivity.class, toPick).setup().get();
        ProgramHost.settle();
        RecyclerView grid = pick.getBinding().rvMedia;
        TrashTest.layout(grid);
        for (int i = 0; i < grid.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = grid.getChildViewHolder(grid.getChildAt(i));
            if (holder instanceof MediaViewHolder
                    && Arrays.asList(names).contains(pick.getSelectedAdapter().getMediaList().get(((MediaViewHolder) holder).getMediaPosition()).getFileName())) {
                ((MediaViewHolder) holder).getThumbnail().performClick();
            }
        }
        pick.getBinding().llNext.performClick();
        shadowOf(host).receiveResult(toPick, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        settleWork();
    }

    /** Confirms the vault folder picker that host has just started, on the named folder (null: the one it offers). */
    static void chooseFolder(Activity host, String name) throws Exception {
        Intent toFolder = shadowOf(host).getNextStartedActivity();
        SecretFolderSelectActivity folder = Robolectric.buildActivity(SecretFolderSelectActivity.class, toFolder).setup().get();
        ProgramHost.settle();
        RecyclerView list = folder.findViewById(R.id.rv_folder);
        TrashTest.layout(list);
        for (int i = 0; name != null && i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.tv_name);
            if (label != null && name.contentEquals(label.getText())) {
                list.getChildAt(i).findViewById(R.id.iv_cover).performClick();
            }
        }
        folder.findViewById(R.id.tv_action).performClick();
        shadowOf(host).receiveResult(toFolder, shadowOf(folder).getResultCode(), shadowOf(folder).getResultIntent());
        settleWork();
    }

    /** Lets the program's file work (on its executors) end and the screens take the results. */
    static void settleWork() throws Exception {
        ProgramHost.settle();
        MediaFolderManager.Companion.getExecutor().submit(() -> { }).get();
        ProgramHost.settle();
    }
}
