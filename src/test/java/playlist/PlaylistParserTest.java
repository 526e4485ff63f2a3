package playlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import app.config.SelectActivityLauncher;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.util.MimeTypes;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import player.playlist.MasterPlaylist;
import player.playlist.MediaPlaylist;
import player.playlist.Segment;
import player.playlist.SegmentBase;
import player.playlist.Variant;
import upstream.Parser;
import upstream.SourceInputStream;

/** The program's HLS playlist parser, made by its parser factory, on small playlist texts. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistParserTest {
    private static final String BASE = "https://example.test/live/index.m3u8";
    private final SelectActivityLauncher factory = new SelectActivityLauncher(0);

    private static Object parse(Parser parser, String text) throws IOException {
        return parser.parse(Uri.parse(BASE),
                new SourceInputStream(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8))));
    }

    @Test
    public void masterPlaylistHasItsVariantsAndRenditions() throws IOException {
        MasterPlaylist master = (MasterPlaylist) parse(factory.createParser(), "#EXTM3U\n"
                + "#EXT-X-INDEPENDENT-SEGMENTS\n"
                + "#EXT-X-MEDIA:TYPE=AUDIO,GROUP-ID=\"aac\",NAME=\"English\",LANGUAGE=\"en\",URI=\"audio/en.m3u8\"\n"
                + "#EXT-X-MEDIA:TYPE=SUBTITLES,GROUP-ID=\"subs\",NAME=\"Deutsch\",LANGUAGE=\"de\",URI=\"subs/de.m3u8\"\n"
                + "#EXT-X-MEDIA:TYPE=CLOSED-CAPTIONS,GROUP-ID=\"cc\",NAME=\"CC\",INSTREAM-ID=\"CC1\"\n"
                + "#EXT-X-STREAM-INF:BANDWIDTH=1280000,AVERAGE-BANDWIDTH=1000000,CODECS=\"avc1.4d401f,mp4a.40.2\","
                + "RESOLUTION=1280x720,FRAME-RATE=29.970,AUDIO=\"aac\",SUBTITLES=\"subs\"\n"
                + "hd/index.m3u8\n"
                + "#EXT-X-STREAM-INF:BANDWIDTH=400000,RESOLUTION=0x0\n"
                + "http://cdn.test/low.m3u8\n"
                + "#EXT-X-STREAM-INF:BANDWIDTH=400000\n"
                + "hd/index.m3u8\n");

        assertTrue(master.hasIndependentSegments);
        assertEquals(3, master.variants.size());
        Variant hd = master.variants.get(0);
        assertEquals("https://example.test/live/hd/index.m3u8", hd.url.toString());
        assertEquals(1280000, hd.format.peakBitrate);
        assertEquals(1000000, hd.format.averageBitrate);
        assertEquals("avc1.4d401f,mp4a.40.2", hd.format.codecs);
        assertEquals(1280, hd.format.width);
        assertEquals(720, hd.format.height);
        assertEquals(29.97f, hd.format.frameRate, 0.001f);
        assertEquals("aac", hd.audioGroupId);
        assertEquals("subs", hd.subtitleGroupId);
        assertNull(hd.videoGroupId);
        Variant low = master.variants.get(1);
        assertEquals("http://cdn.test/low.m3u8", low.url.toString());
        assertEquals("1", low.format.id);
        assertEquals(-1, low.format.width);

        assertEquals("aac", master.audios.get(0).groupId);
        assertEquals("en", master.audios.get(0).format.language);
        assertEquals("https://example.test/live/subs/de.m3u8", master.subtitles.get(0).url.toString());
        assertEquals(MimeTypes.TEXT_VTT, master.subtitles.get(0).format.sampleMimeType);
        assertEquals(MimeTypes.APPLICATION_CEA608, master.muxedCaptionFormat.sampleMimeType);
        assertEquals(1, master.muxedCaptionFormat.accessibilityChannel);
        // each address once, variants first
        assertEquals(4, master.allUris.size());
        assertEquals("https://example.test/live/audio/en.m3u8", master.allUris.get(2).toString());
    }

    @Test
    public void mediaPlaylistHasItsSegmentsTimesAndKeys() throws IOException {
        MediaPlaylist media = (MediaPlaylist) parse(factory.createParser(MasterPlaylist.EMPTY, null), "#EXTM3U\n"
                + "#EXT-X-VERSION:4\n"
                + "#EXT-X-TARGETDURATION:10\n"
                + "#EXT-X-MEDIA-SEQUENCE:10\n"
                + "#EXT-X-PLAYLIST-TYPE:VOD\n"
                + "#EXT-X-START:TIME-OFFSET=-3\n"
                + "#EXT-X-PROGRAM-DATE-TIME:2020-01-01T00:00:00Z\n"
                + "#EXTINF:4.004,first\n"
                + "#EXT-X-BYTERANGE:100@0\n"
                + "a.ts\n"
                + "#EXT-X-KEY:METHOD=AES-128,URI=\"key.bin\"\n"
                + "#EXTINF:2.002,\n"
                + "#EXT-X-BYTERANGE:200\n"
                + "a.ts\n"
                + "#EXT-X-DISCONTINUITY\n"
                + "#EXT-X-KEY:METHOD=AES-128,URI=\"https://keys.test/k2\",IV=0x1234\n"
                + "#EXTINF:3.994,\n"
                + "c.ts\n"
                + "#EXT-X-KEY:METHOD=NONE\n"
                + "#EXTINF:10,\n"
                + "d.ts\n"
                + "#EXT-X-ENDLIST\n");

        assertEquals(1, media.playlistType);
        assertEquals(4, media.version);
        assertEquals(10, media.mediaSequence);
        assertEquals(10_000_000L, media.targetDurationUs);
        assertTrue(media.hasEndTag);
        assertTrue(media.isEncrypted);
        assertTrue(media.hasProgramDateTime);
        assertEquals(1577836800_000_000L, media.startTimeUs);
        assertEquals(4, media.segments.size());
        Segment first = (Segment) media.segments.get(0);
        Segment second = (Segment) media.segments.get(1);
        Segment third = (Segment) media.segments.get(2);
        Segment last = (Segment) media.segments.get(3);
        assertEquals("https://example.test/live/a.ts", ((SegmentBase) first).url);
        assertEquals("first", first.url);
        assertEquals(4_004_000L, first.durationUs);
        assertEquals(4_004_000L, second.relativeStartTimeUs);
        // the playlist lasts 20 s: the start 3 s before its end is at 17 s
        assertEquals(20_000_000L, media.durationUs);
        assertEquals(17_000_000L, media.startOffsetUs);
        assertEquals(10_000_000L, last.relativeStartTimeUs);
        // a byte range without an offset starts where the previous one ended
        assertEquals(100L, second.byteRangeOffset);
        assertEquals(200L, second.byteRangeLength);
        assertEquals(-1L, third.byteRangeLength);
        assertNull(first.fullSegmentEncryptionKeyUri);
        assertEquals("https://example.test/live/key.bin", second.fullSegmentEncryptionKeyUri);
        assertEquals("b", second.encryptionIV);
        assertEquals("0x1234", third.encryptionIV);
        assertEquals(1, third.relativeDiscontinuitySequence);
        assertNull(last.fullSegmentEncryptionKeyUri);
        assertNull(last.encryptionIV);
    }

    @Test
    public void deltaUpdateTakesSkippedSegmentsFromThePreviousLoad() throws IOException {
        String live = "#EXTM3U\n#EXT-X-TARGETDURATION:4\n#EXT-X-SERVER-CONTROL:CAN-SKIP-UNTIL=24,HOLD-BACK=12\n";
        MediaPlaylist previous = (MediaPlaylist) parse(factory.createParser(MasterPlaylist.EMPTY, null),
                live + "#EXT-X-MEDIA-SEQUENCE:5\n#EXTINF:4,\ns5.ts\n#EXTINF:4,\ns6.ts\n#EXTINF:3,\ns7.ts\n");
        assertEquals(24_000_000L, previous.serverControl.skipUntilUs);
        assertEquals(12_000_000L, previous.serverControl.holdBackUs);
        assertFalse(previous.hasEndTag);
        String delta = live + "#EXT-X-MEDIA-SEQUENCE:6\n#EXT-X-SKIP:SKIPPED-SEGMENTS=2\n#EXTINF:4,\ns8.ts\n";

        MediaPlaylist update = (MediaPlaylist) parse(factory.createParser(MasterPlaylist.EMPTY, previous), delta);

        assertEquals(3, update.segments.size());
        assertEquals("https://example.test/live/s6.ts", ((SegmentBase) update.segments.get(0)).url);
        assertEquals(4_000_000L, ((Segment) update.segments.get(1)).relativeStartTimeUs);
        assertEquals("https://example.test/live/s8.ts", ((SegmentBase) update.segments.get(2)).url);
        assertEquals(11_000_000L, update.durationUs);
        assertThrows(IOException.class, () -> parse(factory.createParser(MasterPlaylist.EMPTY, null), delta));
    }

    @Test
    public void malformedPlaylistsAreRefused() {
        assertThrows(ParserException.class, () -> parse(factory.createParser(), "#EXTINF:4,\na.ts\n"));
        assertThrows(ParserException.class, () -> parse(factory.createParser(), ""));
        assertThrows(ParserException.class, () -> parse(factory.createParser(), "#EXTM3U\n#EXT-X-VERSION:3\n"));
    }
}
