package com.brisafen.albumhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import app.filemenu.MediaInfoDialog;
import app.gallery.dialog.GalleryOptionsDialog;
import app.media.folder2.MediaFolderManager;
import app.media.folder2.SecretInitTask;
import app.storage2.AppPrefs;
import app.ui.dialog.InputDialog;
import com.brisafen.common.media.data.FolderData;
import com.brisafen.common.media.data.MediaData;
import com.brisafen.secret.data.db.SecretOldDataDatabase;
import com.brisafen.secret.data.db.SecretOldFolderDatabase;
import com.brisafen.common.view.CommonEditTopView;
import com.brisafen.secret.data.db.SecretFolderDatabase;
import com.brisafen.gallery.GalleryActivity;
import com.brisafen.secret.ui.SecretActivity;
import com.brisafen.secret.ui.folder.medialist.MediaListActivity;
import dialog.SortDialog;
import home.HomeItemBean;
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
import org.robolectric.shadows.ShadowDialog;
import secret.folder.ui.FolderViewHolder;

/** The vault's folder page: folders listed, one created and sorted; a folder's slide show pages on; its menu pins, renames and sets its cover; an item's details; the more menu's settings row; the copy of the old databases' folders. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
@LazyApplication(LazyLoad.ON)
public class VaultFolderTest {

    @Test
    public void foldersAreCreatedSortedPinnedRenamedAndCovered() throws Exception {
        SecretActivity vault = vault();
        assertEquals("[SecretDefault, Zoo]", rows(vault).toString());
        assertEquals(1, MediaFolderManager.getFolder("Zoo").getMediaList().size());
        // A folder's slide show opens the vault viewer on its first item and pages on every 3 s.
        MediaListActivity hidden = open(vault, "SecretDefault");
        options(hidden).findViewById(R.id.ll_slide_show).performClick();
        ViewPager pager = Robolectric.buildActivity(GalleryActivity.class, shadowOf(hidden).getNextStartedActivity()).setup().get()
                .getController2().binding.viewPager;
        assertEquals(0, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, pager.getCurrentItem());

        MediaListActivity zoo = open(vault, "Zoo");
        options(zoo).findViewById(R.id.ll_pin).performClick();
        assertTrue(MediaFolderManager.getFolder("Zoo").isSetTop());
        boolean stored = false;
        for (Object row : SecretFolderDatabase.instance.folderDao().getAll()) {
            stored |= "Zoo".equals(((FolderData) row).getFolderId()) && ((FolderData) row).isSetTop();
        }
        assertTrue(stored); // the pin reaches the stored row (it used to delete the row)
        sort(vault, 1, -1);
        assertEquals("[Zoo, SecretDefault]", rows(vault).toString());
        sort(vault, 1, 1);
        assertEquals("[SecretDefault, Zoo]", rows(vault).toString());

        itemMenu(zoo, "b.jpg", 6);
        assertEquals(MediaFolderManager.getFolder("Zoo").getMediaList().get(0).getPath(), MediaFolderManager.getFolder("Zoo").getCoverImage());
        itemMenu(zoo, "b.jpg", 2);
        assertTrue(ShadowDialog.getLatestDialog() instanceof MediaInfoDialog);
        options(zoo).findViewById(R.id.ll_clear_cover).performClick();
        assertNull(MediaFolderManager.getFolder("Zoo").getCoverImage());

        options(zoo).findViewById(R.id.ll_rename).performClick();
        type("Trip");
        HideToVaultTest.settleWork();
        assertNull(MediaFolderManager.getFolder("Zoo"));
        assertEquals(1, MediaFolderManager.getFolder("Trip").getMediaList().size());
        assertEquals("Trip", zoo.getBinding().tvTitle.getText().toString());
        assertEquals("[SecretDefault, Trip]", rows(vault).toString());
        more(vault, R.id.ll_setting);
        assertEquals(View.VISIBLE, vault.getBinding().layoutSetting.getRoot().getVisibility());

        // At the first start after an update, the folders of the old databases are copied with their settings.
        CoreApplication app = (CoreApplication) vault.getApplication();
        SecretOldFolderDatabase.migrationContainer.initDatabase(app);
        SecretOldDataDatabase.migrationContainer.initDatabases(app);
        MediaData media = MediaFolderManager.getFolder("Trip").getMediaList().get(0);
        media.setParentName("Old");
        AppPrefs.putPref(true, "secret_database_1111");
        Thread copy = new Thread(() -> { // as at the app's start, off the main thread
            SecretOldFolderDatabase.instance.oldFolderDao().insert(new FolderData("Old", null, false, 3, -1, false, media.getPath(), true, false));
            SecretOldDataDatabase.instance.oldMediaDao().insertMediaList(List.of(media));
            new SecretInitTask(app, 0).run();
        });
        copy.start();
        copy.join();
        assertTrue(MediaFolderManager.getFolder("Old").isSetTop()); // the copied pin and cover hold (the folder was made again with defaults)
        assertEquals(media.getPath(), MediaFolderManager.getFolder("Old").getCoverImage());
    }

    /** The vault with a.jpg and c.jpg hidden in its default folder and b.jpg in a folder Zoo made from the more menu, on its folder page. */
    static SecretActivity vault() throws Exception {
        SecretActivity vault = HideToVaultTest.openVault();
        vault.getBinding().tvToAdd.performClick();
        HideToVaultTest.pick(vault, "a.jpg", "c.jpg");
        HideToVaultTest.chooseFolder(vault, null);
        vault.getBinding().civSwitchLayout.performClick();
        more(vault, R.id.ll_done);
        type("Zoo");
        HideToVaultTest.pick(vault, "b.jpg");
        return vault;
    }

    static void more(SecretActivity vault, int row) {
        vault.getBinding().ivMore.performClick();
        LockTest.idle();
        vault.getAdHelper().getContentView().findViewById(row).performClick();
        LockTest.idle();
    }

    static void type(String text) {
        InputDialog input = (InputDialog) ShadowDialog.getLatestDialog();
        input.getBinding().etInput.setText(text);
        input.getBinding().tvConfirm.performClick();
        LockTest.idle();
    }

    static List<String> rows(SecretActivity vault) {
        RecyclerView grid = vault.getBinding().recyclerView;
        TrashTest.layout(grid);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((FolderViewHolder) grid.getChildViewHolder(grid.getChildAt(i))).getNameView().getText().toString());
        }
        return names;
    }

    static MediaListActivity open(SecretActivity vault, String name) throws Exception {
        RecyclerView grid = vault.getBinding().recyclerView;
        grid.getChildAt(rows(vault).indexOf(name)).performClick();
        MediaListActivity list = Robolectric.buildActivity(MediaListActivity.class, shadowOf(vault).getNextStartedActivity()).setup().get();
        ProgramHost.settle();
        return list;
    }

    static void sort(SecretActivity vault, int rule, int direction) {
        more(vault, R.id.ll_sort);
        SortDialog sort = (SortDialog) ShadowDialog.getLatestDialog();
        sort.getBinding().clItem3.performClick();
        (direction == 1 ? sort.getBinding().clItem25 : sort.getBinding().clItem22).performClick();
        sort.getBinding().tvConfirm.performClick();
        LockTest.idle();
    }

    /** The folder's options sheet, from the list's more button. */
    static View options(MediaListActivity list) {
        list.getBinding().ivMore.performClick();
        LockTest.idle();
        return ((GalleryOptionsDialog) ShadowDialog.getLatestDialog()).getBinding().getRoot();
    }

    /** The list's cell of the hidden file that was named name in the gallery. */
    static View cell(MediaListActivity list, String name) {
        RecyclerView grid = list.getBinding().rvMedia;
        TrashTest.layout(grid);
        for (int i = 0; i < grid.getChildCount(); i++) {
            HomeItemBean item = (HomeItemBean) list.getMediaAdapter().getItems().get(grid.getChildAdapterPosition(grid.getChildAt(i)));
            if (item.mediaData != null && name.equals(item.mediaData.getRestoreFileName())) {
                return grid.getChildAt(i);
            }
        }
        throw new AssertionError(name);
    }

    /** Selects the file by a long press and taps the row of the edit bar's more menu. */
    static void itemMenu(MediaListActivity list, String name, int row) {
        cell(list, name).performLongClick();
        CommonEditTopView bar = list.getBinding().editTopView;
        bar.binding.fourthItem.performClick();
        PhotosMenuTest.row(bar, row).performClick();
        LockTest.idle();
    }
}
