package com.brisafen.albumhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import album.adapter.MediaViewHolder;
import app.media.folder2.MediaFolderManager;
import com.brisafen.album.AlbumSelectedActivity;
import com.brisafen.home.ui.activity.HomeActivity;
import com.brisafen.secret.data.db.SecretDataDatabase;
import com.brisafen.secret.ui.SecretActivity;
import com.brisafen.secret.ui.selected.SecretFolderSelectActivity;
import java.io.File;
import java.util.Arrays;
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
        ProgramHost.placeMedia(storage);
        HomeActivity home = ProgramHost.startHome(null).get();
        SecretActivity vault = LockTest.setPinIntoVault(home, "1111");

        vault.getBinding().tvToAdd.performClick();
        Intent toPick = shadowOf(vault).getNextStartedActivity();
        AlbumSelectedActivity pick = Robolectric.buildActivity(AlbumSelectedActivity.class, toPick).setup().get();
        ProgramHost.settle();
        RecyclerView grid = pick.getBinding().rvMedia;
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 720, 4000);
        for (int i = 0; i < grid.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = grid.getChildViewHolder(grid.getChildAt(i));
            if (holder instanceof MediaViewHolder) {
                String name = pick.getSelectedAdapter().getMediaList().get(((MediaViewHolder) holder).getMediaPosition()).getFileName();
                if (name.equals("a.jpg") || name.equals("c.jpg")) {
                    ((MediaViewHolder) holder).getThumbnail().performClick();
                }
            }
        }
        pick.getBinding().llNext.performClick();
        shadowOf(vault).receiveResult(toPick, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        Intent toFolder = shadowOf(vault).getNextStartedActivity();
        SecretFolderSelectActivity folder = Robolectric.buildActivity(SecretFolderSelectActivity.class, toFolder).setup().get();
        ProgramHost.settle();
        folder.findViewById(R.id.tv_action).performClick();
        shadowOf(vault).receiveResult(toFolder, shadowOf(folder).getResultCode(), shadowOf(folder).getResultIntent());
        ProgramHost.settle();
        MediaFolderManager.Companion.getExecutor().submit(() -> { }).get();
        ProgramHost.settle();
        assertFalse(new File(storage, "DCIM/Camera/a.jpg").exists());
        assertFalse(new File(storage, "Pictures/Trips/c.jpg").exists());
        assertTrue(new File(storage, "DCIM/Camera/b.jpg").exists());
        String hidden = Arrays.toString(new File(storage, ".gallerySecret").list());
        assertTrue(hidden, hidden.contains("_a.jpg") && hidden.contains("_c.jpg") && !hidden.contains("_b.jpg"));
        assertEquals(2, SecretDataDatabase.instance.mediaDao().getAll().size());
    }
}
