/*
 * Walks one album's media list end to end in Robolectric: Home's media tab opens the Camera album,
 * then the test drives the options sheet, search, the selection bar and the sort and rename
 * dialogs. After each step it checks the adapter's items and the files on storage. The list field
 * is set once the activity is built, and the sheet, select and names helpers read it, so they work
 * only after that. Steps build on each other: each copy, move and delete changes what later checks
 * expect in Camera and in Trips.
 */
package com.brisafen.albumhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import app.binding.PlanOptionsBindingBase;
import app.folder2.MediaFolderViewModel;
import app.rules.MediaCache;
import androidx.viewpager.widget.ViewPager;
import app.ui.dialog.InputDialog;
import com.brisafen.album.FolderSelectActivity;
import com.brisafen.gallery.GalleryActivity;
import com.brisafen.common.view.CommonEditTopView;
import com.brisafen.home.ui.activity.HomeActivity;
import com.brisafen.home.ui.medialist.MediaListActivity;
import dialog.SortDialog;
import home.HomeItemBean;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;

/**
 * An album's media list: it lists and searches the album, shares, copies, moves and deletes a
 * selection, and renames the album from its options sheet, whose slide show, pin and clear-cover rows act.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
@LazyApplication(LazyLoad.ON)
public class MediaListTest {
    private final File storage = Environment.getExternalStorageDirectory();
    /**
     * Set by the test once the list activity exists; every helper reads through it.
     */
    private MediaListActivity list;

    @Test
    public void albumListSearchesActsAndRenames() throws Exception {
        ProgramHost.placeMedia(storage);
        // A third photo in Camera, so the album lists a, b and e.
        ProgramHost.photo(new File(storage, "DCIM/Camera/e.jpg"), 0xff808080);
        HomeActivity home = ProgramHost.startHome(null).get();
        home.getHomeController().getBinding().llNavMedia.performClick();
        ProgramHost.settle();
        AlbumsTabTest.cellView(home.getHomeController().getMediaPage(), "Camera").performClick();
        // The controller is kept so the activity can be paused, stopped and destroyed at the end.
        ActivityController<MediaListActivity> page = Robolectric.buildActivity(MediaListActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        list = page.get();
        ProgramHost.settle();
        assertEquals("[a.jpg, b.jpg, e.jpg]", names());

        // The options sheet's rows: a slide show pages on by itself, pin, clear the cover.
        sheet().llSlideShow.performClick();
        ViewPager pager = Robolectric.buildActivity(GalleryActivity.class, shadowOf(list).getNextStartedActivity()).setup().get()
                .getController2().binding.viewPager;
        assertEquals(0, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Three seconds of looper time move the slide show from page 0 to page 1 with no touch.
        assertEquals(1, pager.getCurrentItem());
        sheet().option4.performClick();
        assertTrue(list.getViewModel().folder.getFolderData().isSetTop());
        // A cover is set by hand to the second item's path, so the clear below has something to
        // clear.
        list.getViewModel().folder.getFolderData().setCoverImage(list.getViewModel().folder.getFolderData().getMediaList().get(1).getPath());
        sheet().option2.performClick();
        assertNull(list.getViewModel().folder.getFolderData().getCoverImage());

        list.binding.ivSearch.performClick();
        // The capital B still finds b.jpg, so the search ignores letter case.
        list.binding.searchTopView.binding.etSearch.setText("B");
        assertEquals("[b.jpg]", names());
        list.binding.searchTopView.binding.ivBack.performClick();
        assertEquals("[a.jpg, b.jpg, e.jpg]", names());

        CommonEditTopView bar = list.binding.editTopView;
        select("a.jpg", "b.jpg");
        // The fourth bar item opens the menu whose fifth row shares. The send intent carries one
        // stream for each selected file.
        bar.binding.fourthItem.performClick();
        PhotosMenuTest.row(bar, 5).performClick();
        Intent send = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals(2, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        bar.binding.headerLayout.performClick();

        select("a.jpg");
        // The first bar item opens the folder picker and copies, so a.jpg stays listed in Camera.
        // The fifth bar item below moves, so b.jpg leaves DCIM/Camera.
        FolderSelectActivity picker = FolderSelectTest.open(list, bar.binding.firstItem);
        assertEquals("[Trips, Movies]", FolderSelectTest.names(picker).toString()); // not the album shown
        FolderSelectTest.choose(list, picker, "Trips");
        select("b.jpg");
        FolderSelectTest.choose(list, FolderSelectTest.open(list, bar.binding.fifthItem), "Trips");
        assertTrue(new File(storage, "Pictures/Trips/a.jpg").exists());
        assertTrue(new File(storage, "Pictures/Trips/b.jpg").exists());
        assertFalse(new File(storage, "DCIM/Camera/b.jpg").exists());
        select("e.jpg");
        bar.binding.secondItem.performClick();
        // The second bar item deletes after the confirmation. The file leaves storage and the
        // list, leaving only the copied a.jpg.
        TrashTest.confirm();
        assertFalse(new File(storage, "DCIM/Camera/e.jpg").exists());
        assertEquals("[a.jpg]", names());

        sheet().llSort.performClick();
        SortDialog sort = (SortDialog) ShadowDialog.getLatestDialog();
        sort.getBinding().clItem32.performClick();
        sort.getBinding().tvConfirm.performClick();
        // Lets the sort choice apply before the sheet is opened again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        sheet().option5.performClick();
        InputDialog rename = list.getHelper();
        rename.getBinding().etInput.setText("Holiday");
        rename.getBinding().tvConfirm.performClick();
        // After the rename the album lives under Pictures/Holiday, and its file has left
        // DCIM/Camera.
        ProgramHost.settle();
        assertTrue(new File(storage, "Pictures/Holiday/a.jpg").exists());
        assertFalse(new File(storage, "DCIM/Camera/a.jpg").exists());
        assertEquals("[a.jpg]", names()); // the renamed album still lists its media

        MediaFolderViewModel album = (MediaFolderViewModel) list.getViewModel().folder;
        // The activity is destroyed before the sort rule is changed and the folder notifier is
        // fired with every folder. The -5 stays only if nothing rewrites the model's rule once the
        // list is closed.
        page.pause().stop().destroy();
        album.setSortRule(-5);
        MediaCache.INSTANCE.getFolderNotifier().x(MediaCache.INSTANCE.getAllFolders());
        ProgramHost.settle();
        assertEquals(-5, album.getSortRule()); // the closed list's model no longer follows the albums
    }

    private PlanOptionsBindingBase sheet() {
        // Each call taps the action icon again and reads the sheet the adapter helper holds, so
        // each row tap needs a fresh call.
        list.binding.ivAction.performClick();
        return (PlanOptionsBindingBase) list.adapterHelper.getBinding();
    }

    private void select(String... names) {
        // A long press on the first name starts selection, then each name, the first included, is
        // tapped. The share check shows that two names give exactly those two files.
        TrashTest.cell(list.binding.recyclerView, names[0]).performLongClick();
        for (String name : names) {
            TrashTest.cell(list.binding.recyclerView, name).performClick();
        }
    }

    private String names() {
        List<String> names = new ArrayList<>();
        for (Object item : list.getAdapter().getItems()) {
            // Items that are not HomeItemBean, or that carry no media data, are skipped.
            if (item instanceof HomeItemBean && ((HomeItemBean) item).mediaData != null) {
                names.add(((HomeItemBean) item).mediaData.getFileName());
            }
        }
        // Sorted, so the result depends neither on the album's sort rule nor on the adapter's
        // order.
        java.util.Collections.sort(names);
        return names.toString();
    }
}
