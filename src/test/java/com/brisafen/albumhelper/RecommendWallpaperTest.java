/*
 * Runs the preview's download and set-as path with native graphics, so the bitmap finally set can
 * be read pixel by pixel. The red flower is searched, opened and downloaded after a reward. A
 * second reward follows the more menu's set-as, which starts WallpaperActivity on the downloaded
 * file. Its set button hands the picture on, and the test reads the middle pixel that
 * GalleryWallpaperTest.WallpaperRecord captured.
 */
package com.brisafen.albumhelper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import app.home2.RecommendSection;
import app.recommend.RecommendItem;
import com.brisafen.common.wallpaper.WallpaperActivity;
import com.brisafen.home.ui.activity.HomeActivity;
import com.brisafen.home.ui.recommend.preview.PreviewActivity;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import app.download.DownloadStatus;

/**
 * Wallpaper from the recommendation preview: once the picture is downloaded, the more menu's set as
 * asks for a reward, then opens the wallpaper screen on the picture, whose set button hands the
 * picture to the WallpaperManager (recorded by GalleryWallpaperTest's shadow).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HostApplication.class, shadows = GalleryWallpaperTest.WallpaperRecord.class)
@LazyApplication(LazyLoad.ON)
public class RecommendWallpaperTest {
    @Test
    public void previewSetsThePictureAsWallpaper() throws Exception {
        HomeActivity home = RecommendPreviewTest.startWithSite(Files.createTempDirectory("site").toFile()).get();
        RecommendSection page = RecommendHost.openTab(home);
        RecommendHost.submit(home, RecommendHost.openSearch(home, page), "red");
        // The first item for red is kept so its download state and downloaded media can be read
        // later.
        RecommendItem red = RecommendHost.await("red").getItemList().get(0);
        PreviewActivity preview = RecommendHost.openPreview(home, page, 0);
        preview.getBinding().downloadBtn.performClick();
        // The download waits on a reward, which earnReward grants through the rewarded ad's
        // callback.
        RecommendHost.earnReward();
        // Success counts only once the media is attached, so red.getMedia() below is set.
        assertEquals(DownloadStatus.SUCCESS, RecommendHost.awaitDownload(red));

        RecommendHost.idle(200);
        preview.getBinding().llMore.performClick();
        View setAs = preview.getController4().getPopup().getContentView().findViewById(R.id.ll_set_as);
        setAs.performClick();
        RecommendHost.earnReward();
        Intent open = shadowOf(preview).getNextStartedActivity();
        // The wallpaper screen is started with the downloaded file's absolute path as file_path.
        assertEquals(red.getMedia().getResultAbsolutePath(), open.getStringExtra("file_path"));
        WallpaperActivity wallpaper = Robolectric.buildActivity(WallpaperActivity.class, open).setup().get();
        assertEquals(red.getMedia().getResultAbsolutePath(), wallpaper.getBinding().scaleCropLayout.getImagePath());
        ProgramHost.settle();
        wallpaper.getBinding().tvSetAs.performClick();
        // Settles up to 20 times while setting the wallpaper finishes the screen.
        for (int i = 0; i < 20 && !wallpaper.isFinishing(); i++) {
            ProgramHost.settle();
        }
        Bitmap set = GalleryWallpaperTest.WallpaperRecord.system;
        // OR-ing 0x0f0f0f into both sides ignores the low four bits of each color channel, so
        // JPEG's small color error still matches opaque red. For example, 0xfffb0203 and
        // 0xffff0000 both become 0xffff0f0f.
        assertEquals(0xffff0000 | 0x0f0f0f, set.getPixel(set.getWidth() / 2, set.getHeight() / 2) | 0x0f0f0f);
    }
}
