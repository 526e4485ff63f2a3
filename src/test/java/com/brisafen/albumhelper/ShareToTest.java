/*
 * Writes a cyan JPEG into Download, wraps it in an ACTION_SEND intent aimed at WelcomeActivity,
 * and starts the program with it through ProgramHost.startHome. The import is then checked in
 * MediaCache's Share folder entry. That entry must hold one item, stored in the files directory's
 * Share folder and equal byte for byte to the sent file, and a toast must have been shown.
 */
package com.brisafen.albumhelper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import androidx.test.core.app.ApplicationProvider;
import app.rules.MediaCache;
import com.brisafen.common.media.data.MediaData;
import com.brisafen.welcome.WelcomeActivity;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowToast;

/** Share-to: an image sent to the program is copied into its Share folder. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
@LazyApplication(LazyLoad.ON)
public class ShareToTest {
    @Test
    public void sentImageIsImportedIntoTheShareFolder() throws Exception {
        File photo = new File(Environment.getExternalStorageDirectory(), "Download/sent.jpg");
        ProgramHost.photo(photo, 0xff00ffff);
        Context context = ApplicationProvider.getApplicationContext();
        // The intent carries the image type and the photo's URI from OpenWithTest.storeUri as its
        // stream, and setClass sends it straight to WelcomeActivity.
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/jpeg")
                .putExtra(Intent.EXTRA_STREAM, OpenWithTest.storeUri(context, photo))
                .setClass(context, WelcomeActivity.class);
        ProgramHost.startHome(send);

        // The folder map is read right after start, so the copy must be in place by the time
        // startHome returns.
        List<MediaData> shared = MediaCache.INSTANCE.getFolderMap().get("Share").getMediaList();
        assertEquals(1, shared.size());
        File copy = new File(shared.get(0).getAbsolutePath());
        assertEquals(new File(context.getFilesDir(), "Share"), copy.getParentFile());
        // Comparing every byte checks that the photo was copied unchanged rather than re-encoded.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(copy.toPath()));
        assertEquals(context.getString(2131952472), ShadowToast.getTextOfLatestToast());
    }
}
