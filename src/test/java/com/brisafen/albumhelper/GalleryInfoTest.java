/*
 * Opens a single 0xffff0000 photo in the viewer and presses the info button, then checks each
 * field of the MediaInfoDialog against the file on storage: name, full path, resolution, size in
 * bytes and last-modified time.
 */
package com.brisafen.albumhelper;

import static org.junit.Assert.assertEquals;

import android.os.Environment;
import app.databinding.ItemInfoBinding;
import app.filemenu.MediaInfoDialog;
import com.brisafen.common.media.data.MediaData;
import com.brisafen.gallery.GalleryActivity;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;

/** The viewer's info button shows the current file's name, path and resolution as read from the file. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
@LazyApplication(LazyLoad.ON)
public class GalleryInfoTest {
    @Test
    public void infoDialogDescribesTheShownFile() throws Exception {
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/red.jpg");
        ProgramHost.photo(photo, 0xffff0000);
        List<MediaData> items = new ArrayList<>();
        GalleryActivity gallery = GalleryViewerTest.openFromHome(items);
        gallery.getController2().binding.ivInfo.performClick();
        ProgramHost.settle();

        ItemInfoBinding info = ((MediaInfoDialog) ShadowDialog.getLatestDialog()).getBinding();
        assertEquals("red.jpg", info.tvName.getText().toString());
        assertEquals(photo.getPath(), info.tvPath.getText().toString());
        // Resolution is shown as width * height of the image the helper wrote.
        assertEquals("64 * 48", info.tvResolution.getText().toString());
        // Size is the raw byte count followed by B.
        assertEquals(photo.length() + " B", info.tvSize.getText().toString());
        // The expected time uses the default locale and time zone at minute precision, so it
        // matches the dialog only when both format alike.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(photo.lastModified())),
                info.tvLastModified.getText().toString());
    }
}
