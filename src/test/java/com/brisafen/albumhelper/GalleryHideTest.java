/*
 * Hides the viewed photo into the vault from the viewer's more menu, then unhides it from the
 * vault's own viewer. Hiding must remove the file from its folder and the photos tab and put a
 * file whose name contains an underscore plus the original name in .gallerySecret. After unlocking
 * with the same PIN, the first media cell in the vault is opened and unhidden, which must bring
 * the file back to its path and the tab, empty it from the vault folder and finish the vault
 * viewer.
 */
package com.brisafen.albumhelper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.callbacks.HomeMediaController;
import app.gallery.MediaViewHolder;
import app.gallery2.GalleryController;
import app.pin.PinPadView;
import com.brisafen.gallery.GalleryActivity;
import com.brisafen.home.ui.activity.HomeActivity;
import com.brisafen.lock.LockActivity;
import com.brisafen.secret.ui.SecretActivity;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The viewer's more menu hides the shown photo into the vault; the vault's viewer unhides it back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
@LazyApplication(LazyLoad.ON)
public class GalleryHideTest {
    private final File storage = Environment.getExternalStorageDirectory();

    @Test
    public void hiddenPhotoUnhidesToItsFolder() throws Exception {
        ProgramHost.placeMedia(storage);
        HomeActivity home = ProgramHost.startHome(null).get();
        HomeMediaController page = home.getHomeController().getPhotoPage();
        // Sets PIN 1111, which unlocks the vault further down.
        LockTest.setPinIntoVault(home, "1111");
        GalleryController viewer = GalleryViewerTest.open(home, new ArrayList<>()).getController2();
        // The file shown at the pager's current position is the one that gets hidden.
        File source = new File(viewer.dataSource.mediaAt(viewer.binding.viewPager.getCurrentItem()).getResultAbsolutePath());
        viewer.binding.llMore.performClick();
        ((View[]) viewer.getTipHelper().getRows())[0].performClick(); // hide
        // Hiding completes asynchronously, so wait until the source file is gone.
        ProgramHost.settleUntil(() -> !source.exists());
        assertFalse(source.exists());
        String hidden = Arrays.toString(new File(storage, ".gallerySecret").list());
        assertTrue(hidden, hidden.contains("_" + source.getName()));
        ProgramHost.settleUntil(() -> !PhotosTabTest.names(page).contains(source.getName()));
        assertFalse(PhotosTabTest.names(page).contains(source.getName())); // it left the photos tab

        LockActivity lock = LockTest.openLock(home);
        LockTest.type((PinPadView) lock.switchLayoutAssist.getSecondaryLayout().getView(), "1111");
        SecretActivity vault = GalleryAlbumTest.open(lock, SecretActivity.class);
        RecyclerView grid = vault.getAllPage().getBinding().rvAll;
        TrashTest.layout(grid);
        // The vault grid can hold other holder types, so only the first MediaViewHolder cell is
        // opened.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (grid.getChildViewHolder(grid.getChildAt(i)) instanceof MediaViewHolder) {
                grid.getChildAt(i).performClick();
                break;
            }
        }
        GalleryController secret = GalleryAlbumTest.open(vault, GalleryActivity.class).getController2();
        // llUnlock starts the unhide, which runs once the dialog is confirmed.
        secret.binding.llUnlock.performClick();
        TrashTest.confirm();
        ProgramHost.settleUntil(() -> PhotosTabTest.names(page).contains(source.getName()));
        assertTrue(source.exists());
        assertTrue(PhotosTabTest.names(page).contains(source.getName())); // and came back
        // The vault folder no longer has a file carrying the original name.
        assertFalse(Arrays.toString(new File(storage, ".gallerySecret").list()).contains(source.getName()));
        assertTrue(secret.activity.isFinishing()); // its only item left the vault viewer
    }
}
