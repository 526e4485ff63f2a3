/*
 * Checks RecommendParser.INSTANCE on JSON built inline. parseFirstPage fills a RecommendBean's
 * item list and bookmark from a page's initialReduxState, and parseElement turns one pin into a
 * RecommendItem or null. The cases fix which pins are dropped, which picture is kept, when a pin
 * counts as a video, and where the id and follower count come from.
 */
package com.brisafen.albumhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.recommend.RecommendBean;
import app.recommend.RecommendItem;
import app.recommend2.RecommendParser;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules by which the search page's pins become recommended items. */
@RunWith(RobolectricTestRunner.class)
public class RecommendParserTest {
    /**
     * A landscape picture, 300 wide by 200 high; a pin whose only picture is this one yields no
     * item.
     */
    private static final String WIDE = "{\"width\":300,\"height\":200,\"url\":\"https://h/wide.jpg\"}";

    @Test
    public void firstPageKeepsParsablePortraitPinsAndTheBookmark() {
        RecommendBean bean = new RecommendBean("k");
        // A page without initialReduxState doesn't parse: the call returns false and the item list
        // stays null, not empty.
        assertFalse(RecommendParser.INSTANCE.parseFirstPage(bean, "{\"pins\":{}}"));
        assertNull(bean.getItemList());

        // Three pins are parsed. One has only a video list with no usable entry, and one has only
        // the wide picture; both are dropped. The last has two portrait pictures and is the only
        // one kept.
        String page = "{\"initialReduxState\":{\"pins\":{"
                + "\"1\":{\"videos\":{\"video_list\":{\"a\":1}}},"
                + "\"2\":{\"images\":{\"w\":" + WIDE + "}},"
                + "\"1234567\":{\"description\":\"d\",\"images\":{\"s\":{\"width\":100,\"height\":150,\"url\":\"https://h/s.jpg\"},"
                + "\"t\":{\"width\":100,\"height\":180,\"url\":\"https://h/t.jpg\"}}}},"
                + "\"resources\":{\"BaseSearchResource\":{\"q\":{\"nextBookmark\":\"b2\"}}}}}";
        assertTrue(RecommendParser.INSTANCE.parseFirstPage(bean, page));
        assertEquals(1, bean.getItemList().size());
        RecommendItem item = bean.getItemList().get(0);
        // The item takes its id from the pin's key "1234567" and its picture from t (100x180)
        // rather than s (100x150).
        assertEquals("1234567 https://h/t.jpg 100x180 d", item.getId() + " " + item.getUrl() + " " + item.getWidth() + "x" + item.getHeight() + " " + item.getDesc());
        // The bookmark comes from BaseSearchResource's nextBookmark and is what a later page
        // request would continue from.
        assertEquals("b2", bean.getBookmark());
        // No followers: the score comes from the id's last characters.
        assertEquals(8360, item.getFollowerCount());
    }

    @Test
    public void videoWinsOnlyWithAnMp4InPortraitAndFollowersAboveTenThousandStay() throws Exception {
        // The mp4 entry (720x1280, portrait) is chosen over the hls one. The item keeps its url
        // and duration 9, and the pinner's follower count 20000 rather than the creator's 12000.
        RecommendItem video = RecommendParser.INSTANCE.parseElement("k", new JSONObject("{\"id\":\"v\","
                + "\"videos\":{\"video_list\":{\"hls\":{\"width\":900,\"height\":1600,\"url\":\"https://h/v.m3u8\"},"
                + "\"mp4\":{\"width\":720,\"height\":1280,\"url\":\"https://h/v.mp4\",\"duration\":9}}},"
                + "\"images\":{\"s\":{\"width\":10,\"height\":20,\"url\":\"https://h/v.jpg\"}},"
                + "\"pinner\":{\"follower_count\":20000},\"native_creator\":{\"follower_count\":12000}}"));
        assertTrue(video.isVideo());
        assertEquals("https://h/v.mp4 9 20000", video.getUrl() + " " + video.getDuration() + " " + video.getFollowerCount());

        // An mp4 in landscape (1280x720) doesn't make a video. The item falls back to its portrait
        // picture and, with no id in the JSON, takes the keyword k as its id.
        RecommendItem landscape = RecommendParser.INSTANCE.parseElement("k", new JSONObject("{"
                + "\"videos\":{\"video_list\":{\"mp4\":{\"width\":1280,\"height\":720,\"url\":\"https://h/l.mp4\"}}},"
                + "\"images\":{\"s\":{\"width\":10,\"height\":20,\"url\":\"https://h/l.jpg\"}}}"));
        assertEquals("k https://h/l.jpg false", landscape.getId() + " " + landscape.getUrl() + " " + landscape.isVideo());
        // A pin whose only picture is wide and that has no video yields null.
        assertNull(RecommendParser.INSTANCE.parseElement("k", new JSONObject("{\"images\":{\"w\":" + WIDE + "}}")));
    }
}
