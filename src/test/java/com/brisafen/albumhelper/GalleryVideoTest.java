/*
 * Drives the video page of the full-screen viewer with touch events and with the time bar, and
 * checks the player and its controller after each step. The test places one video and opens the
 * viewer through GalleryViewerTest.openFromHome. It then takes the current HomePlayerController
 * from the viewer's MediaPagerAdapter. The tap helper sends a down and up pair. The order of the
 * taps matters, because the second tap of a pair is what starts or stops playback.
 */
package com.brisafen.albumhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import app.gallery.adapter2.HomePlayerController;
import app.gallery.adapter2.MediaPagerAdapter;
import com.brisafen.gallery.GalleryActivity;
import java.io.File;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** A video page: a tap shows its controller, a double tap plays and pauses, the time bar seeks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
@LazyApplication(LazyLoad.ON)
public class GalleryVideoTest {
    @Test
    public void controlsActOnThePlayer() throws Exception {
        ProgramHost.video(new File(Environment.getExternalStorageDirectory(), "Movies/d.mp4"));
        GalleryActivity gallery = GalleryViewerTest.openFromHome(new ArrayList<>());
        MediaPagerAdapter adapter = (MediaPagerAdapter) gallery.getController2().pagerAdapter;
        HomePlayerController page = adapter.getCurrentVideo();
        // The page opens paused, with its controller hidden.
        assertFalse(page.player.getPlayWhenReady());
        assertFalse(page.playerView.isControllerFullyVisible());

        // The first tap only shows the controller. The tap right after it completes a double tap,
        // which sets play-when-ready.
        tap(page.playerView);
        assertTrue(page.playerView.isControllerFullyVisible());
        tap(page.playerView);
        assertTrue(page.player.getPlayWhenReady());
        // Moves the clock 600 ms ahead, so the next two taps form a new pair and are not counted
        // with the taps before.
        SystemClock.sleep(600);
        tap(page.playerView);
        tap(page.playerView);
        assertFalse(page.player.getPlayWhenReady());

        // Starting, updating and stopping a scrub moves the player to the last scrubbed position,
        // here 1500 ms.
        page.timeBar.startScrubbing(0);
        page.timeBar.updateScrubbing(1500);
        page.timeBar.stopScrubbing(false);
        assertEquals(1500, page.player.getCurrentPosition());
    }

    /**
     * Sends ACTION_DOWN and ACTION_UP at (100, 100) with the same down time, the up 50 ms later,
     * so the view sees one short tap.
     */
    static void tap(View view) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 100, 100, 0));
    }
}
