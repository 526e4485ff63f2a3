/*
 * Sets a video as wallpaper and checks that the request goes to the platform's live wallpaper
 * chooser, naming WallpaperVideoService. The test then runs that service's engine the way the
 * chooser and the system would. Every MediaPlayer created is recorded through ShadowMediaPlayer's
 * create listener. After the chooser returns RESULT_OK, there must be two players, both on the
 * video's path, and the second one must be started. The feature flag and paid() must come before
 * "set as".
 */
package com.brisafen.albumhelper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.service.wallpaper.WallpaperService;
import android.view.View;
import app.gallery2.GalleryController;
import com.brisafen.common.media.data.MediaData;
import com.brisafen.common.wallpaper.WallpaperVideoService;
import com.brisafen.gallery.GalleryActivity;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowMediaPlayer;

/** A video set as wallpaper goes to the live wallpaper chooser, whose service loops the video. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, shadows = GalleryWallpaperTest.WallpaperRecord.class)
@LazyApplication(LazyLoad.ON)
public class LiveWallpaperTest {
    @Test
    public void videoPlaysInTheLiveWallpaperService() throws Exception {
        ProgramHost.video(new File(Environment.getExternalStorageDirectory(), "Movies/d.mp4"));
        List<MediaData> items = new ArrayList<>();
        GalleryActivity gallery = GalleryViewerTest.openFromHome(items);
        // Without the live wallpaper feature, "set as" is not expected to start the chooser.
        shadowOf(gallery.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LIVE_WALLPAPER, true);
        // Paying first keeps the reward dialog from taking the tap.
        GalleryWallpaperTest.paid();
        GalleryController viewer = gallery.getController2();
        viewer.binding.llMore.performClick();
        ((View[]) viewer.getTipHelper().getRows())[6].performClick(); // set as
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        assertEquals(new ComponentName(gallery, WallpaperVideoService.class), chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every source reports a 1000 ms duration and no preparation delay, so the players can
        // prepare and start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Shadows are added in creation order, which is what the index checks rely on.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        WallpaperService.Engine engine = Robolectric.setupService(WallpaperVideoService.class).onCreateEngine();
        // The engine gets onCreate before onSurfaceCreated, as in the system's order.
        engine.onCreate(engine.getSurfaceHolder());
        engine.onSurfaceCreated(engine.getSurfaceHolder()); // the chooser's preview
        shadowOf(gallery).receiveResult(chooser, Activity.RESULT_OK, null); // the user set it
        ProgramHost.settle();
        assertEquals(2, players.size()); // the preview's player, then the one that the set path starts
        for (ShadowMediaPlayer player : players) {
            // Both players must play the viewer's first item, compared as the source URI's string.
            assertEquals(items.get(0).getPath(), player.getSourceUri().toString());
        }
        // The player created after the result, the second one, must be running.
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(1).getState());
    }
}
