/*
 * Checks the whole path from a search to a downloaded file shown on the photos tab. Home starts
 * against a temporary site directory, and the recommendation tab searches it once the web view has
 * obtained a csrf token. The preview's download first needs a reward, then runs to SUCCESS. The
 * saved bytes must match the site's file. The test reads RecommendHost's helpers and the static
 * RecommendDownloader.downloads to know when a download exists and how it ended.
 */
package com.brisafen.albumhelper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;
import home.HomeItemBean;
import app.home2.RecommendDownloader;
import app.home2.RecommendSection;
import app.recommend.RecommendItem;
import app.recommend2.CsrfTokenFetcher;
import com.brisafen.home.ui.activity.HomeActivity;
import com.brisafen.home.ui.recommend.preview.PreviewActivity;
import dialog.RewardDialog;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import app.download.DownloadStatus;

/**
 * Recommendation download: with the site's csrf cookie held, a search goes through its search
 * resource; the preview's download asks for a reward first (the billing stand-in answers unpaid
 * and no rewarded ad loads here, so nothing downloads), and once the reward is earned the file is
 * downloaded over OkHttp into the gallery, where the photos tab lists it on the return to Home.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
@LazyApplication(LazyLoad.ON)
public class RecommendDownloadTest {
    @Test
    public void rewardedDownloadLandsInTheGallery() throws Exception {
        // Temporary directory given to startWithSite; its cat.jpg is later compared byte for byte
        // with the saved copy.
        File site = Files.createTempDirectory("site").toFile();
        ActivityController<HomeActivity> start = RecommendPreviewTest.startWithSite(site);
        HomeActivity home = start.get();
        RecommendSection page = RecommendHost.openTab(home);
        // Results for the default keyword are awaited before the web view loads, so the later
        // search is not mixed with the first load.
        RecommendHost.await(home.getString(R.string.recommend_default_keyword));
        RecommendHost.loadWebView(page);
        // The csrf token must be held before the search is submitted.
        assertNotNull(((CsrfTokenFetcher) page.getWebSearchLoader().getValue()).csrfToken);
        RecommendHost.submit(home, RecommendHost.openSearch(home, page), "cat");
        RecommendItem cat = RecommendHost.await("cat").getItemList().get(0);
        // The first result for "cat" describes cat.jpg, the file whose download is checked below.
        assertEquals("cat.jpg", cat.getDesc());

        PreviewActivity preview = RecommendHost.openPreview(home, page, 0);
        preview.getBinding().downloadBtn.performClick();
        ((RewardDialog) ShadowDialog.getLatestDialog()).getBinding().clWatch.performClick();
        RecommendHost.idle(200);
        // After the watch tap and 200 ms, no download has been queued, because no reward has been
        // earned yet.
        assertTrue(RecommendDownloader.downloads.isEmpty());
        RecommendHost.earnReward();
        // awaitDownload reports how the download of this item ended, which must be SUCCESS.
        assertEquals(DownloadStatus.SUCCESS, RecommendHost.awaitDownload(cat));

        File saved = new File(Environment.getExternalStorageDirectory(), "Pictures/AlbumHelper/cat.jpg");
        assertArrayEquals(Files.readAllBytes(new File(site, "cat.jpg").toPath()), Files.readAllBytes(saved.toPath()));
        // The item's media records the saved path, so the preview and the gallery point at the
        // same file.
        assertEquals(saved.getPath(), cat.getMedia().getResultAbsolutePath());
        assertEquals(View.VISIBLE, preview.getBinding().llActions.getVisibility());
        // Home is paused and stopped while the preview is on top. It is restarted and resumed
        // after the preview finishes, which is the return that makes the photos tab list the new
        // file.
        start.pause().stop();
        preview.finish();
        start.restart().start().resume();
        ProgramHost.settle();
        List<String> listed = new ArrayList<>();
        for (HomeItemBean item : home.getHomeController().getPhotoPage().getMediaGridAdapter().getItems()) {
            if (item.mediaData != null) {
                listed.add(item.mediaData.getFileName());
            }
        }
        // The failure message shows the listed names; items without media data are skipped above.
        assertTrue(listed.toString(), listed.contains("cat.jpg"));
    }
}
