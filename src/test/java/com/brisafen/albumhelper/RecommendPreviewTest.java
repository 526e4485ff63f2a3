package com.brisafen.albumhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import app.home2.RecommendSection;
import app.media.helper.MediaHelper;
import app.recommend.RecommendItem;
import app.ui.holder.ResultHolder;
import com.brisafen.home.ui.activity.HomeActivity;
import com.brisafen.home.ui.recommend.preview.PreviewActivity;
import com.brisafen.stubs.recommend.RecommendSite;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * Recommendation results: a keyword searched on the Recommend tab lists the site's matching items
 * (read from its search page, a video as a video), and a tapped item opens the preview, where a
 * swipe moves to the next item. (A video page can't play here: its extractor needs ExoPlayer's
 * container module, which the build doesn't hold.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
@LazyApplication(LazyLoad.ON)
public class RecommendPreviewTest {
    @Test
    public void resultsOpenInThePreviewThatSwipes() throws Exception {
        HomeActivity home = startWithSite(Files.createTempDirectory("site").toFile()).get();
        RecommendSection page = RecommendHost.openTab(home);
        RecommendHost.submit(home, RecommendHost.openSearch(home, page), "field");
        RecommendItem video = RecommendHost.await("field").getItemList().get(0);
        assertTrue(video.isVideo() && video.getUrl().endsWith("/media/field_walk.mp4"));
        RecommendHost.submit(home, RecommendHost.openSearch(home, page), "flower");
        List<RecommendItem> items = RecommendHost.await("flower").getItemList();
        assertEquals("[red_flower.jpg, white_flower.jpg]", descriptions(items));
        assertEquals(48, items.get(0).getWidth());
        assertEquals(2, page.getResultAdapter().getItemCount());

        PreviewActivity preview = RecommendHost.openPreview(home, page, 0);
        assertEquals("red_flower.jpg", preview.getController4().currentItem().getDesc());
        View pager = preview.getBinding().pager;
        ProgramHost.swipeLeft(pager);
        assertEquals("white_flower.jpg", preview.getController4().currentItem().getDesc());
        assertNotNull(preview.getController4().getPagerAdapter().getCurrentPictureHolder());
    }

    /**
     * The site's folder (two flower pictures, a cat and a video of a field) served under the host that
     * remote config gives, and the program started with its Recommend tab shown.
     */
    static ActivityController<HomeActivity> startWithSite(File folder) throws Exception {
        portrait(new File(folder, "red_flower.jpg"), 0xff0000);
        portrait(new File(folder, "white_flower.jpg"), 0xffffff);
        portrait(new File(folder, "cat.jpg"), 0x808080);
        ProgramHost.video(new File(folder, "field_walk.mp4"));
        ApplicationProvider.getApplicationContext();
        RecommendHost.config("is_show_recommend", "true");
        RecommendHost.config("recommend_host", "standin");
        ActivityController<HomeActivity> home = ProgramHost.startHome(null);
        RecommendSite.start(folder, MediaHelper.Companion.buildAppDomain());
        return home;
    }

    static void portrait(File file, int rgb) throws Exception {
        BufferedImage image = new BufferedImage(48, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ImageIO.write(image, "jpg", file);
    }

    /** The result row at position, the list laid out on a phone-sized screen. */
    static View row(RecommendSection page, int position) {
        RecyclerView list = page.getBinding().recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            ResultHolder holder = (ResultHolder) list.getChildViewHolder(list.getChildAt(i));
            if (holder.getIndex() == position) {
                return holder.itemView;
            }
        }
        throw new AssertionError("no row " + position);
    }

    static String descriptions(List<RecommendItem> items) {
        List<String> names = new ArrayList<>();
        for (RecommendItem item : items) {
            names.add(item.getDesc());
        }
        return names.toString();
    }
}
