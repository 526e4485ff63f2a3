/*
 * Sorts four folders, two of them pinned, through FolderListViewModel.sortFolderList and checks
 * that pinned folders stay in front in either direction. A fresh view model then reports the type
 * and direction of the last sort, so the choice outlives the instance that made it.
 */
package com.brisafen.albumhelper;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;
import app.folder.FolderListViewModel;
import com.brisafen.common.media.data.FolderData;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The album list's sort: pinned albums lead in either direction, and the chosen order is kept. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
@LazyApplication(LazyLoad.ON)
public class AlbumSortRuleTest {
    @Test
    public void pinnedAlbumsLeadAndTheOrderIsKept() {
        // Asking for the application context makes Robolectric create the lazily loaded app before
        // the view model is built.
        ApplicationProvider.getApplicationContext();
        FolderListViewModel model = new FolderListViewModel();
        ArrayList<FolderData> folders = new ArrayList<>();
        for (String name : new String[] {"b", "a", "d*", "c*"}) {
            // A trailing * marks a pinned folder; it is stripped from the id and passed to
            // setSetTop.
            FolderData folder = new FolderData(name.replace("*", ""), null);
            folder.setSetTop(name.endsWith("*"));
            folders.add(folder);
        }
        ArrayList<FolderData> list = new ArrayList<>(folders);
        // Type 1 with direction 1 puts pinned c and d first, then a and b, each group ascending.
        model.sortFolderList(1, 1, list, true);
        assertEquals("[c, d, a, b]", ids(list));
        // Direction -1 reverses each group, but pinned d and c still come before b and a.
        model.sortFolderList(1, -1, list, false);
        assertEquals("[d, c, b, a]", ids(list));

        FolderListViewModel reopened = new FolderListViewModel();
        assertEquals(1, reopened.getFolderType());
        assertEquals(-1, reopened.getFolderDirection());
    }

    private static String ids(List<FolderData> folders) {
        List<String> ids = new ArrayList<>();
        for (FolderData folder : folders) {
            ids.add(folder.getFolderId());
        }
        return ids.toString();
    }
}
