/*
 * Picks a picture through Home into RemoveBgActivity and runs it against two services set through
 * AlbumType.setWebsite. An address nothing answers gives the HTTP error toast and no bitmap;
 * RemoveBgServer gives a cut-out that is checked and then saved. The save screen is checked for
 * its single PNG file, its status across a recreate, and the full-screen, VIP and share steps
 * shared with CollageSaveTest and EditSaveTest. await alternates real sleeps with main-looper
 * idles for the asynchronous steps.
 */
package com.brisafen.albumhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.os.Looper;
import com.brisafen.stubs.removebg.RemoveBgServer;
import com.callevex.removebg.RemoveBgActivity;
import com.callevex.removebg.RemoveSaveActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowToast;
import removebg.AlbumType;

/**
 * Background removal from the play tab: while the service can't be reached the screen says so;
 * the service's cut-out (a red square kept, its white background cleared) is shown, then saved
 * as a transparent PNG under Pictures, which the save screen shows, opens full screen on a tap and
 * shares to an app; its VIP bar opens Premium.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HostApplication.class)
@LazyApplication(LazyLoad.ON)
public class RemoveBgTest {
    @Test
    public void backgroundIsRemovedAndSaved() throws Exception {
        // The subject is a 60x40 white picture with a red square from (20,10) to (40,30); the
        // cut-out is expected to clear the white and keep the red.
        File photo = new File(Environment.getExternalStorageDirectory(), "Pictures/subject.png");
        photo.getParentFile().mkdirs();
        Bitmap picture = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        new Canvas(picture).drawRect(20, 10, 40, 30, red);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RemoveBgActivity screen = Robolectric.buildActivity(RemoveBgActivity.class,
                ProgramHost.pick(ProgramHost.startHome(null).get(), false, "subject.png")).setup().get();

        // Port 1 on localhost is not expected to answer, so the request fails.
        AlbumType.setWebsite("http://localhost:1/");
        screen.getBinding().actionText.performClick();
        // Waits for processing to end rather than for a result, since a failure leaves the bitmap
        // null.
        await(screen, () -> !screen.getProcessing());
        assertEquals(screen.getString(R.string.string_http_error), ShadowToast.getTextOfLatestToast());
        assertNull(screen.getProcessedBitmap());

        RemoveBgServer service = RemoveBgServer.start(0);
        AlbumType.setWebsite(service.address());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        screen.getBinding().actionText.performClick();
        await(screen, () -> screen.getProcessedBitmap() != null);
        Bitmap cut = screen.getProcessedBitmap();
        // (2,2) lies in the white border and must come back transparent; (30,20) is inside the red
        // square and must stay red.
        assertEquals(0, Color.alpha(cut.getPixel(2, 2)));
        assertEquals(Color.RED, cut.getPixel(30, 20));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        screen.getBinding().actionLayout.performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        ActivityController<RemoveSaveActivity> page = Robolectric.buildActivity(RemoveSaveActivity.class, open).setup();
        RemoveSaveActivity saved = page.get();
        // The save screen's saved path is set once the file is written; the await passes the
        // removal screen only to have something to poll with.
        await(screen, () -> RemoveSaveActivity.Companion.getSavedPath() != null);
        // Exactly one file must be written under Pictures/AlbumHelper, and the decoded PNG keeps
        // the same transparent corner and red middle.
        File[] files = new File(Environment.getExternalStorageDirectory(), "Pictures/AlbumHelper").listFiles();
        assertEquals(1, files.length);
        Bitmap png = BitmapFactory.decodeFile(files[0].getPath());
        assertEquals(0, Color.alpha(png.getPixel(2, 2)));
        assertEquals(Color.RED, png.getPixel(30, 20));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(saved.getString(R.string.save_success), saved.getBinding().statusText.getText().toString());
        saved = page.recreate().get(); // a turn of the device keeps the save's state
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(saved.getString(R.string.save_success), saved.getBinding().statusText.getText().toString());
        ProgramHost.lay(saved);
        assertTrue(saved.getBinding().resultImage.isShown() && saved.getBinding().resultImage.getDrawable() != null);
        CollageSaveTest.opensFullScreen(saved, saved.getBinding().resultImage, saved.getBinding().scaleLayout);
        CollageSaveTest.vipBarOpensPremium(saved.getBinding().vipBar);
        // The share is expected to carry the saved file's name, the last segment of the saved
        // path.
        EditSaveTest.shareTo(saved, saved.getBinding().shareView, android.net.Uri.parse(RemoveSaveActivity.Companion.getSavedPath()).getLastPathSegment());
        service.stop();
    }

    /**
     * The condition that await polls.
     */
    interface Done { boolean check(); }

    /**
     * Checks done before each round and returns as soon as it holds. Otherwise it sleeps 100 ms
     * and idles the main looper 100 ms, for at most 50 rounds, about 5 s of real time. It returns
     * without failing when time runs out, so the asserts that follow report a missing result.
     */
    static void await(RemoveBgActivity screen, Done done) throws Exception {
        for (int i = 0; i < 50 && !done.check(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
