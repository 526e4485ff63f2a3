/*
 * Drives a vault folder's media list through unhide, move, delete into the vault's bin, delete for
 * good, restore and restore all. After each step it checks the folder contents held by
 * MediaFolderManager, the row count of the vault's media table and the words of the confirm
 * dialogs. VaultFolderTest sets up the vault with a.jpg and c.jpg in SecretDefault and b.jpg in
 * Zoo, and it also opens the folders, cells and menus. Each confirm is followed by
 * HideToVaultTest.settleWork so the background work has finished before anything is asserted.
 */
package com.brisafen.albumhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import app.media.folder2.MediaFolderManager;
import app.media2.FolderType;
import app.ui.binding.ListMode;
import app.ui.dialog.CountdownDialog;
import com.brisafen.common.view.CommonEditTopView;
import com.brisafen.secret.data.db.SecretDataDatabase;
import com.brisafen.secret.ui.SecretActivity;
import com.brisafen.secret.ui.folder.medialist.MediaListActivity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A vault folder's media list: unhide back to the original folder, move to another vault folder, delete into the vault's recycle bin, delete one for good, restore one and restore all (one vault record a file); the dialogs ask in words that fit. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
@LazyApplication(LazyLoad.ON)
public class VaultMediaTest {
    /**
     * The device's external storage, where an unhidden file is expected back under Pictures/Trips.
     */
    private final File storage = Environment.getExternalStorageDirectory();

    @Test
    public void mediaIsUnhiddenMovedDeletedAndRestored() throws Exception {
        SecretActivity vault = VaultFolderTest.vault();
        MediaListActivity list = VaultFolderTest.open(vault, "SecretDefault");
        CommonEditTopView bar = list.getBinding().editTopView;
        // A long press selects c.jpg and starts edit mode; the edit bar's sixth item is the unhide
        // action, and its dialog is checked before being confirmed.
        VaultFolderTest.cell(list, "c.jpg").performLongClick();
        bar.binding.sixthItem.performClick();
        says(list, R.string.unhide_title, list.getString(R.string.unhide_message));
        TrashTest.confirm();
        HideToVaultTest.settleWork();
        assertTrue(new File(storage, "Pictures/Trips/c.jpg").exists());
        // Three files were hidden, so after unhiding c.jpg two records stay: those of a.jpg and
        // b.jpg.
        assertEquals(2, SecretDataDatabase.instance.mediaDao().getAll().size());
        assertEquals(2, list.getMediaAdapter().getItems().size());

        // Row 3 of the edit bar's more menu moves the selection; choosing Zoo should leave
        // SecretDefault empty and Zoo with a.jpg and b.jpg.
        VaultFolderTest.itemMenu(list, "a.jpg", 3);
        HideToVaultTest.chooseFolder(list, "Zoo");
        assertEquals(0, MediaFolderManager.getFolder("SecretDefault").getMediaList().size());
        assertEquals(2, MediaFolderManager.getFolder("Zoo").getMediaList().size());
        assertEquals(2, SecretDataDatabase.instance.mediaDao().getAll().size()); // one row for the moved file

        MediaListActivity zoo = VaultFolderTest.open(vault, "Zoo");
        VaultFolderTest.cell(zoo, "b.jpg").performLongClick();
        // The long press on b.jpg starts the selection and a plain click adds a.jpg, so the delete
        // below takes both into the bin.
        VaultFolderTest.cell(zoo, "a.jpg").performClick();
        zoo.getBinding().editTopView.binding.secondItem.performClick();
        TrashTest.confirm();
        HideToVaultTest.settleWork();
        assertEquals(0, MediaFolderManager.getFolder("Zoo").getMediaList().size());

        // The more menu's trash row starts another MediaListActivity for the bin, which is built
        // here from the started intent.
        VaultFolderTest.more(vault, R.id.ll_trash);
        MediaListActivity trash = Robolectric.buildActivity(MediaListActivity.class, shadowOf(vault).getNextStartedActivity()).setup().get();
        ProgramHost.settle();
        VaultFolderTest.cell(trash, "a.jpg").performLongClick();
        trash.getBinding().editTopView.binding.secondItem.performClick(); // delete for good
        TrashTest.confirm();
        HideToVaultTest.settleWork();
        // Two records before, minus the one for a.jpg, leaves one.
        assertEquals(1, SecretDataDatabase.instance.mediaDao().getAll().size()); // its row went with it
        assertNotEquals(trash.getString(R.string.feature_delete_failed), ShadowToast.getTextOfLatestToast());
        VaultFolderTest.cell(trash, "b.jpg").performLongClick();
        // The seventh item restores, and its message names Zoo, the folder b.jpg was deleted from.
        trash.getBinding().editTopView.binding.seventhItem.performClick();
        says(trash, R.string.restore_title, trash.getString(R.string.restore_to_message, "Zoo"));
        TrashTest.confirm();
        HideToVaultTest.settleWork();
        assertEquals(0, MediaFolderManager.getFolder(FolderType.SECRET_TRASH.getValue()).getMediaList().size());
        assertEquals(1, MediaFolderManager.getFolder("Zoo").getMediaList().size());

        // The Zoo list opened earlier shows b.jpg again after the restore; deleting it once more
        // gives restore all exactly one item to bring back.
        VaultFolderTest.cell(zoo, "b.jpg").performLongClick();
        zoo.getBinding().editTopView.binding.secondItem.performClick();
        TrashTest.confirm();
        HideToVaultTest.settleWork();
        assertEquals(1, MediaFolderManager.getFolder(FolderType.SECRET_TRASH.getValue()).getMediaList().size());
        VaultFolderTest.options(trash).findViewById(R.id.ll_restore_all).performClick();
        says(trash, R.string.i4_menu_restore_all, trash.getString(R.string.restore_all_message));
        TrashTest.confirm();
        HideToVaultTest.settleWork();
        assertEquals(0, MediaFolderManager.getFolder(FolderType.SECRET_TRASH.getValue()).getMediaList().size());
        assertEquals(1, MediaFolderManager.getFolder("Zoo").getMediaList().size());
    }

    /** The confirm dialog shown asks with these words. */
    private static void says(MediaListActivity list, int title, String message) {
        // Reads the latest dialog, so it is called while the confirm dialog is still the latest
        // one shown.
        ListMode dialog = ((CountdownDialog) ShadowDialog.getLatestDialog()).getBinding();
        assertEquals(list.getString(title), dialog.tvTitle.getText().toString());
        assertEquals(message, dialog.tvMessage.getText().toString());
    }
}
