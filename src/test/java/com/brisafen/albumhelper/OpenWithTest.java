package com.brisafen.albumhelper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.test.core.app.ApplicationProvider;
import app.layout.GalleryNav;
import com.brisafen.gallery.GalleryActivity;
import com.brisafen.home.ui.activity.HomeActivity;
import com.brisafen.welcome.WelcomeActivity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** Open-with: an image handed to the program by ACTION_VIEW opens in the viewer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
@LazyApplication(LazyLoad.ON)
public class OpenWithTest {
    /** The media store's uri of an image file on storage. */
    static Uri storeUri(Context context, File file) {
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.MediaColumns._ID}, MediaStore.MediaColumns.DATA + "=?",
                new String[] {file.getPath()}, null)) {
            cursor.moveToFirst();
            return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
        }
    }

    @Test
    public void viewIntentOfAnImageOpensTheViewerOnIt() throws Exception {
        File photo = new File(Environment.getExternalStorageDirectory(), "Download/photo.jpg");
        ProgramHost.photo(photo, 0xff0000ff);
        Context context = ApplicationProvider.getApplicationContext();
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(storeUri(context, photo), "image/jpeg")
                .setClass(context, WelcomeActivity.class);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, view).setup().get();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(welcome).getNextStartedActivity())
                .setup().get();
        ProgramHost.settle();

        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(photo.getPath(), GalleryNav.callback.getItems().get(0).getAbsolutePath());
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, opened).setup().get();
        ProgramHost.settle();
    }
}
