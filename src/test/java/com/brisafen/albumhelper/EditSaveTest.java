/*
 * Opens the image editor, picks the second filter and goes back, which brings up the save sheet.
 * The sheet's primary action writes the picture and starts EditSaveActivity. The test checks that
 * exactly one file lands in Pictures/AlbumHelper and that its path matches the static
 * EditSaveActivity.imagePath. Its centre pixel must differ from the source and be grey. The save
 * page is then built from the started intent, and its status and preview are checked. shareTo is
 * shared with the collage save test, and takes the page, its share row and the expected file name.
 */
package com.brisafen.albumhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.dialog.CountdownDialog;
import com.brinelin.image.ImageEditActivity;
import com.brinelin.image.save.EditSaveActivity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;
import save.SaveBottomSheetDialog;

/** Saving an edit writes a new picture through the media store; the save page shows it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HostApplication.class)
@LazyApplication(LazyLoad.ON)
public class EditSaveTest {
    @Test
    public void savedEditIsANewPicture() throws Exception {
        ImageEditActivity editor = ImageEditorTest.openEditor();
        editor.getBinding().llFilter.performClick();
        // The filter list is found by type inside the filter panel's content view.
        RecyclerView list = GalleryViewerTest.find(editor.getEditController().getFilterPanel().getContentView(), RecyclerView.class);
        ImageEditorTest.item(list, 1).performClick(); // mono
        editor.getBinding().ivBack.performClick();
        // Going back after an edit is expected to show the save sheet as the latest dialog.
        SaveBottomSheetDialog sheet = (SaveBottomSheetDialog) ShadowDialog.getLatestDialog();
        sheet.getBinding().primaryText.performClick();
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(EditSaveActivity.class.getName(), next.getComponent().getClassName());

        // The folder must hold exactly the new file. If the folder does not exist, listFiles
        // returns null.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Pictures/AlbumHelper").listFiles();
        assertEquals(1, saved.length);
        assertEquals(saved[0].getPath(), EditSaveActivity.imagePath);
        // Compares one source pixel with the result's centre pixel. Both are masked to RGB, so
        // alpha plays no part.
        Bitmap source = BitmapFactory.decodeFile(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/face.jpg").getPath());
        Bitmap result = BitmapFactory.decodeFile(saved[0].getPath());
        int p = result.getPixel(result.getWidth() / 2, result.getHeight() / 2);
        assertNotEquals(source.getPixel(10, 10) & 0xffffff, p & 0xffffff);
        // Grey means that red and blue match within 8. For 0x7f7f7f both channels are 127.
        assertEquals((p >> 16) & 0xff, p & 0xff, 8); // grey

        // The page is built from the intent the editor started, so it receives the saved picture's
        // data.
        EditSaveActivity page = Robolectric.buildActivity(EditSaveActivity.class, next).setup().get();
        ImageEditorTest.idle(1000);
        assertEquals(page.getString(R.string.saved_to_album), page.getBinding().statusText.getText().toString());
        // Laying out gives the preview a real size for the checks that follow.
        ProgramHost.lay(page);
        assertTrue(page.getBinding().previewImage.isShown() && page.getBinding().previewImage.getWidth() > 0 && page.getBinding().previewImage.getHeight() > 0);
        shareTo(page, page.getBinding().shareView, saved[0].getName());
    }

    /** An installed target gets the picture; a missing one is offered for install. */
    static void shareTo(Activity page, RecyclerView row, String file) {
        // Installing a package named "com.whatsapp" in the shadow package manager makes that share
        // target count as installed. The row is laid out again after the install.
        PackageInfo app = new PackageInfo();
        app.packageName = "com.whatsapp";
        shadowOf(page.getPackageManager()).installPackage(app);
        ProgramHost.lay(page);
        // Child 2 is the installed target. The started intent carries the real ACTION_SEND in
        // EXTRA_INTENT, aimed at that package. The stream Uri ends in the saved file's name.
        row.getChildAt(2).performClick();
        Intent send = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals(file, ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());
        // Child 1 is expected to bring up a CountdownDialog.
        row.getChildAt(1).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CountdownDialog);
    }
}
