/*
 * Places one red photo in DCIM/Camera, opens it in the viewer through
 * GalleryViewerTest.openFromHome and presses the bar buttons one after another on that photo.
 * Rotate must set the pager's mode to 90, favourite must tick its check and add the path to
 * CollectManager.collectedPaths, share must start ACTION_SEND with a stream of the file's full
 * length, and full screen must hide the top bar.
 */
package com.brisafen.albumhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import app.databinding.CardBindingBase;
import app.media5.CollectManager;
import com.brisafen.gallery.GalleryActivity;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The viewer's rotate, full-screen, favourite and share buttons act on the shown photo. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
@LazyApplication(LazyLoad.ON)
public class GalleryButtonsTest {
    @Test
    public void buttonsActOnTheShownPhoto() throws Exception {
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/red.jpg");
        ProgramHost.photo(photo, 0xffff0000);
        GalleryActivity gallery = GalleryViewerTest.openFromHome(new ArrayList<>());
        CardBindingBase bar = gallery.getController2().binding;

        bar.ivRotate.performClick();
        // A single rotate press gives 90 degrees.
        assertEquals(90, gallery.getController2().pagerAdapter.getCurrentMode());

        bar.llCollect.performClick();
        ProgramHost.settle();
        assertTrue(bar.collectCheck.getChecked());
        // The favourite set is keyed by the file's absolute path.
        assertTrue(CollectManager.collectedPaths.contains(photo.getPath()));

        bar.llShare.performClick();
        ProgramHost.settle();
        Intent share = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // Reading the shared Uri through the content resolver proves it reaches the file: the byte
        // count must equal the file's length.
        try (InputStream in = gallery.getContentResolver().openInputStream(stream)) {
            assertEquals(photo.length(), in.readAllBytes().length);
        }

        bar.ivFullScreen.performClick();
        assertEquals(View.GONE, bar.topBar.getVisibility());
    }
}
