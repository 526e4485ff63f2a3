/*
 * Runs the recommendation flow against a site served from a temp folder. startWithSite writes
 * portrait JPEGs and a hand-built MP4 there, starts Home and serves the folder. The test then
 * searches through RecommendHost, opens results in PreviewActivity, plays the video, swipes
 * between pictures and scrolls a longer list to load its next page. movie, moov, box and ints
 * assemble the MP4 byte by byte. row lays the result list out at phone size so a row at a position
 * exists as a view; other recommendation tests also use it and startWithSite.
 */
package com.brisafen.albumhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.home2.RecommendSection;
import app.media.helper.MediaHelper;
import app.recommend.RecommendItem;
import app.ui.holder.ResultHolder;
import com.brisafen.home.ui.activity.HomeActivity;
import com.brisafen.home.ui.recommend.preview.PreviewActivity;
import com.brisafen.stubs.recommend.RecommendSite;
import com.google.android.exoplayer2.Player;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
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
import preview.VideoHolder;

/**
 * Recommendation results: a keyword searched on the Recommend tab lists the site's matching items
 * (read from its search page, a video as a video), and a tapped item opens the preview, where a
 * swipe moves to the next item; a video item's page prepares the player on the item's address,
 * which reads the video from the site, and a double tap plays it. With the site's csrf cookie held,
 * scrolling to the end of the list loads the next page of results.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
@LazyApplication(LazyLoad.ON)
public class RecommendPreviewTest {
    @Test
    public void resultsOpenInThePreviewThatSwipes() throws Exception {
        File folder = Files.createTempDirectory("site").toFile();
        HomeActivity home = startWithSite(folder).get();
        RecommendSection page = RecommendHost.openTab(home);
        RecommendHost.submit(home, RecommendHost.openSearch(home, page), "field");
        // The field search's first item is the video, whose url ends in the served media path of
        // field_walk.mp4.
        RecommendItem video = RecommendHost.await("field").getItemList().get(0);
        assertTrue(video.isVideo() && video.getUrl().endsWith("/media/field_walk.mp4"));
        PreviewActivity player = RecommendHost.openPreview(home, page, 0);
        VideoHolder shown = player.getController4().getPagerAdapter().getCurrentVideoHolder();
        // The current page's player was given the item's own address, so the video is read from
        // the site.
        assertEquals(Uri.parse(video.getUrl()), shown.getPlayer().getCurrentMediaItem().localConfiguration.uri);
        // Polls for READY, idling 50 ms at a time up to 100 times, about 5 s of looper time.
        for (int i = 0; i < 100 && shown.getPlayer().getPlaybackState() != Player.STATE_READY; i++) {
            RecommendHost.idle(50);
        }
        assertEquals(Player.STATE_READY, shown.getPlayer().getPlaybackState());
        // 10 000 ms is the length movie writes into the MP4's headers: 10 000 ticks at a timescale
        // of 1000.
        assertEquals(10_000, shown.getPlayer().getDuration());
        // Two taps on the player view form the double tap that starts playback.
        GalleryVideoTest.tap(shown.getPlayerView());
        GalleryVideoTest.tap(shown.getPlayerView());
        assertTrue(shown.getPlayer().isPlaying());
        // A copy of the current configuration with landscape orientation; playback must go on
        // through the change.
        Configuration turned = new Configuration(player.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        player.onConfigurationChanged(turned); // the page's play button takes the turned icon
        assertTrue(shown.getPlayer().isPlaying());
        player.finish();
        RecommendHost.submit(home, RecommendHost.openSearch(home, page), "flower");
        List<RecommendItem> items = RecommendHost.await("flower").getItemList();
        // The flower search lists the two flower pictures in this order, and the cat doesn't
        // match; each is 48 wide, as portrait draws it.
        assertEquals("[red_flower.jpg, white_flower.jpg]", descriptions(items));
        assertEquals(48, items.get(0).getWidth());
        assertEquals(2, page.getResultAdapter().getItemCount());

        PreviewActivity preview = RecommendHost.openPreview(home, page, 0);
        assertEquals("red_flower.jpg", preview.getController4().currentItem().getDesc());
        View pager = preview.getBinding().pager;
        // The swipe moves the pager to the second item, a picture, so a picture holder becomes
        // current.
        ProgramHost.swipeLeft(pager);
        assertEquals("white_flower.jpg", preview.getController4().currentItem().getDesc());
        assertNotNull(preview.getController4().getPagerAdapter().getCurrentPictureHolder());

        RecommendHost.loadWebView(page); // the csrf cookie held, results come page by page
        // Writes sky_10 to sky_36, 27 pictures in one color. The first page of the sky search
        // holds 25 of them.
        for (int i = 10; i < 37; i++) {
            portrait(new File(folder, "sky_" + i + ".jpg"), 0x3366cc);
        }
        RecommendHost.submit(home, RecommendHost.openSearch(home, page), "sky");
        assertEquals(25, RecommendHost.await("sky").getItemList().size());
        // The row's parent is the laid-out RecyclerView that receives the drag.
        RecyclerView list = (RecyclerView) row(page, 0).getParent();
        long time = SystemClock.uptimeMillis();
        // A drag at x 360 from y 1250 up to 0 in steps of 100 scrolls the list to its end, and the
        // end of the list asks for the next page.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 360, 1250, 0));
        for (int y = 1150; y >= 0; y -= 100) {
            list.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_MOVE, 360, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, 360, 0, 0));
        // With the next page loaded the list holds all 27, and position 26 is sky_36, the last one
        // written.
        assertEquals("sky_36.jpg", RecommendHost.await("sky").getItemList().get(26).getDesc());
        assertEquals(27, page.getResultAdapter().getItemCount());
    }

    /**
     * The site's folder (two flower pictures, a cat and a video of a field) served under the host that
     * remote config gives, and the program started with its Recommend tab shown.
     */
    static ActivityController<HomeActivity> startWithSite(File folder) throws Exception {
        // Each picture is a 48x64 portrait JPEG in one color; only the MP4 is a video.
        portrait(new File(folder, "red_flower.jpg"), 0xff0000);
        portrait(new File(folder, "white_flower.jpg"), 0xffffff);
        portrait(new File(folder, "cat.jpg"), 0x808080);
        movie(new File(folder, "field_walk.mp4"));
        ActivityController<HomeActivity> home = ProgramHost.startHome(null);
        // The site is served on the domain MediaHelper builds, so the program's searches reach
        // this folder.
        RecommendSite.start(folder, MediaHelper.Companion.buildAppDomain());
        return home;
    }

    /**
     * Fills a 48 by 64 RGB image pixel by pixel with rgb and writes it as JPEG; being taller than
     * wide keeps it a portrait.
     */
    static void portrait(File file, int rgb) throws Exception {
        BufferedImage image = new BufferedImage(48, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ImageIO.write(image, "jpg", file);
    }

    /** An MP4 file of ten seconds: one H.263 track of ten blank frames, which the player can read (no decoder here shows them). */
    static void movie(File file) throws Exception {
        // The file-type box: major brand isom, minor version 0x200, compatible brands isom and
        // mp41.
        byte[] ftyp = box("ftyp", "isom".getBytes(), ints(0x200), "isommp41".getBytes());
        // moov is built once with a zero offset only to learn its length, which doesn't depend on
        // the offset's value. The real offset is ftyp's length plus moov's plus mdat's 8-byte
        // header, so the chunk offset points at mdat's first data byte.
        byte[] moov = moov(0);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(ftyp);
            out.write(moov(ftyp.length + moov.length + 8));
            // mdat holds 160 zero bytes: ten samples of 16 bytes each, as stsz declares.
            out.write(box("mdat", new byte[160]));
        }
    }

    /**
     * Builds the movie box with a timescale of 1000 and a duration of 10 000 in mvhd and mdhd,
     * which is ten seconds. stts gives ten samples of 1000 ticks, stsc puts all ten in one chunk,
     * stsz sizes each at 16 bytes, and stco places that chunk at dataAt. mvhd's next track id is
     * 2, after the single track 1.
     */
    private static byte[] moov(int dataAt) throws Exception {
        // The identity transform in MP4's fixed-point form: 1.0 is 0x10000 in 16.16 and 0x40000000
        // in 2.30.
        int[] matrix = {0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000};
        // The H.263 sample entry: six reserved bytes, data reference index 1, 16 pre-defined
        // bytes, width and height 16 packed into one int, then 50 zero bytes for the remaining
        // visual fields.
        byte[] entry = box("H263", new byte[6], new byte[] {0, 1}, new byte[16], ints(0x100010), new byte[50]);
        byte[] stbl = box("stbl", box("stsd", ints(0, 1), entry), box("stts", ints(0, 1, 10, 1000)),
                box("stsc", ints(0, 1, 1, 10, 1)), box("stsz", ints(0, 16, 10)), box("stco", ints(0, 1, dataAt)));
        byte[] mdia = box("mdia", box("mdhd", ints(0, 0, 0, 1000, 10_000, 0)),
                box("hdlr", ints(0, 0), "vide".getBytes(), new byte[13]), box("minf", stbl));
        // tkhd flags 7 mark the track enabled, in the movie and in the preview, with track id 1.
        // Its duration is 10 000 and its size 16x16 in 16.16 fixed point, matching the sample
        // entry.
        byte[] tkhd = box("tkhd", ints(7, 0, 0, 1, 0, 10_000, 0, 0, 0, 0), ints(matrix), ints(16 << 16, 16 << 16));
        return box("moov", box("mvhd", ints(0, 0, 0, 1000, 10_000, 0x10000, 0x1000000, 0, 0), ints(matrix),
                new byte[24], ints(2)), box("trak", tkhd, mdia));
    }

    /**
     * Prefixes the joined parts with a big-endian 32-bit size that counts the box's own 8-byte
     * header, then the four-character type.
     */
    private static byte[] box(String type, byte[]... parts) throws Exception {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            body.write(part);
        }
        return ByteBuffer.allocate(8 + body.size()).putInt(8 + body.size()).put(type.getBytes()).put(body.toByteArray()).array();
    }

    /**
     * Packs each value as four big-endian bytes, the way MP4 stores its integer fields.
     */
    private static byte[] ints(int... values) {
        ByteBuffer buffer = ByteBuffer.allocate(4 * values.length);
        for (int value : values) {
            buffer.putInt(value);
        }
        return buffer.array();
    }

    /** The result row at position, the list laid out on a phone-sized screen. */
    static View row(RecommendSection page, int position) {
        // Measures and lays out the list at exactly 720x1280 so the RecyclerView binds rows for
        // the positions that fit. Only those rows can be found; any other position ends in an
        // AssertionError.
        RecyclerView list = page.getBinding().recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        for (int i = 0; i < list.getChildCount(); i++) {
            ResultHolder holder = (ResultHolder) list.getChildViewHolder(list.getChildAt(i));
            if (holder.getIndex() == position) {
                return holder.itemView;
            }
        }
        throw new AssertionError("no row " + position);
    }

    /**
     * Lists the items' descriptions as one string such as "[red_flower.jpg, white_flower.jpg]".
     */
    static String descriptions(List<RecommendItem> items) {
        List<String> names = new ArrayList<>();
        for (RecommendItem item : items) {
            names.add(item.getDesc());
        }
        return names.toString();
    }
}
