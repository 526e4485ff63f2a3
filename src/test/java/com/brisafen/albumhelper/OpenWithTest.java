/*
 * Hands the program an image by ACTION_VIEW the way another app would, and checks that the viewer
 * opens on it and shows its pixels. storeUri turns the test file into its media store content uri.
 * The intent, aimed at WelcomeActivity, goes through ProgramHost.startHome, and shownColor reads
 * the centre pixel of the viewer's current page. Native graphics mode gives the bitmaps real pixel
 * data to read.
 */
package com.brisafen.albumhelper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import androidx.viewpager.widget.ViewPager;
import androidx.test.core.app.ApplicationProvider;
import app.layout.GalleryNav;
import com.brisafen.albumhelper.R;
import com.brisafen.gallery.GalleryActivity;
import com.brisafen.home.ui.activity.HomeActivity;
import com.brisafen.welcome.WelcomeActivity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** Open-with: an image handed to the program by ACTION_VIEW opens in the viewer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HostApplication.class)
@LazyApplication(LazyLoad.ON)
public class OpenWithTest {
    /** The media store's uri of an image file on storage. */
    static Uri storeUri(Context context, File file) {
        // Looks up the row whose DATA column holds the file's path and asks only for its id.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.MediaColumns._ID}, MediaStore.MediaColumns.DATA + "=?",
                new String[] {file.getPath()}, null)) {
            // The first row is taken; with no matching row, getLong fails.
            cursor.moveToFirst();
            return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
        }
    }

    @Test
    public void viewIntentOfAnImageOpensTheViewerOnIt() throws Exception {
        File photo = new File(Environment.getExternalStorageDirectory(), "Download/photo.jpg");
        ProgramHost.photo(photo, 0xff0000ff);
        Context context = ApplicationProvider.getApplicationContext();
        // Aimed at WelcomeActivity with the store uri and a JPEG type, the way an open-with
        // request from another app arrives.
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(storeUri(context, photo), "image/jpeg")
                .setClass(context, WelcomeActivity.class);
        HomeActivity home = ProgramHost.startHome(view).get();

        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), opened.getComponent().getClassName());
        // The viewer's item list, held in GalleryNav.callback, starts with the handed file.
        assertEquals(photo.getPath(), GalleryNav.callback.getItems().get(0).getAbsolutePath());
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, opened).setup().get();
        ProgramHost.settle();
        // OR-ing 0x0f0f0f into both sides ignores the low four bits of each colour channel, which
        // absorbs small JPEG shifts: 0xff0000ff and a decoded 0xff0102fa both become 0xff0f0fff. A
        // change in any channel's high four bits still fails.
        assertEquals(0xff0000ff | 0x0f0f0f, shownColor(gallery) | 0x0f0f0f);
    }

    /** The colour in the middle of the picture on the viewer's current page. */
    static int shownColor(GalleryActivity gallery) {
        ViewPager pager = gallery.getController2().binding.viewPager;
        View page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            // A ViewPager places page n at left n × width, so the child at the current item's
            // offset is the page shown. If none matches, page stays null and the lookup below
            // throws.
            if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                page = pager.getChildAt(i);
            }
        }
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) page.findViewById(R.id.gallery_extra_rotate_image)).getDrawable()).getBitmap();
        // The centre pixel, for example (50, 50) in a 100 × 100 bitmap.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }
}
