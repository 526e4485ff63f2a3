/*
 * Opens a single photo in the viewer, picks rename from the more menu and checks that the file is
 * renamed on storage. The dialog fills its text field with the name minus the extension; after the
 * new name is confirmed the old file must be gone, the new one must keep the .jpg extension, and
 * the list given to openFromHome must show the new name at index 0.
 */
package com.brisafen.albumhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import app.gallery2.GalleryController;
import com.brisafen.common.media.data.MediaData;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowAlertDialog;

/** The viewer's more menu renames the shown file on storage. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
@LazyApplication(LazyLoad.ON)
public class GalleryRenameTest {
    @Test
    public void moreMenuRenamesTheShownFile() throws Exception {
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/red.jpg");
        ProgramHost.photo(photo, 0xffff0000);
        List<MediaData> items = new ArrayList<>();
        GalleryController viewer = GalleryViewerTest.openFromHome(items).getController2();
        viewer.binding.llMore.performClick();
        ((View[]) viewer.getTipHelper().getRows())[2].performClick(); // rename
        // The rename prompt is the most recently shown AlertDialog.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText name = GalleryViewerTest.find(dialog.getWindow().getDecorView(), EditText.class);
        // The field is filled without the .jpg extension.
        assertEquals("red", name.getText().toString());
        name.setText("crimson");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ProgramHost.settle();

        assertFalse(photo.exists());
        // The extension is added back to the typed name, giving crimson.jpg.
        assertTrue(new File(photo.getParentFile(), "crimson.jpg").exists());
        // The list the viewer was opened with is updated to the new name as well.
        assertEquals("crimson.jpg", items.get(0).getFileName());
    }
}
