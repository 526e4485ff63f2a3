/*
 * Turns the text of an HLS playlist into a MasterPlaylist or a MediaPlaylist. parse checks the
 * #EXTM3U header, picks the kind from the first line that only one kind can hold, and hands the
 * remaining lines to parseMaster or parseMedia. Both walk the lines once, in order, and collect
 * every #EXT line as a tag. parseMedia keeps running state (key, map, byte-range offset,
 * discontinuity count, start time) that each segment URI line uses, so a tag only affects the
 * segments after it. Attribute values come from the shared attribute helper, and decimal seconds
 * become microseconds through micros.
 */
package playlist

import android.net.Uri
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.ParserException
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.util.UriUtil
import com.google.android.exoplayer2.util.Util
import player.playlist.MasterPlaylist
import player.playlist.MediaPlaylist
import player.playlist.PartialSegment
import player.playlist.Segment
import player.playlist.SegmentBase
import player.playlist.ServerControl
import player.playlist.Variant
import player.playlist.VariantInfo
import upstream.Parser
import upstream.SourceInputStream
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.regex.Pattern

/**
 * Parses an HLS playlist: a master playlist into its variants and renditions, a media playlist into
 * its segments. A media playlist is read against the master playlist it belongs to and the previous
 * load of the same playlist, which a delta update (EXT-X-SKIP) takes its skipped segments from.
 */
class PlaylistParser(
    private val masterPlaylist: MasterPlaylist,
    private val previousPlaylist: MediaPlaylist?,
) : Parser {

    override fun parse(uri: Uri, input: SourceInputStream): Any? {
        // Lines are trimmed and blank ones dropped, so every prefix test below sees the tag at the
        // start of the line. use closes the reader, and with it the input, once everything is
        // read.
        val lines = BufferedReader(InputStreamReader(input, Charsets.UTF_8)).use { reader ->
            reader.readLines().map { it.trim() }.filter { it.isNotEmpty() }
        }
        // Fails on an empty input as well as on one whose first non-blank line is not the header.
        if (lines.isEmpty() || !lines[0].startsWith(TAG_HEADER)) {
            throw ParserException.createForMalformedManifest("Input does not start with the #EXTM3U header.", null)
        }
        val body = lines.subList(1, lines.size)
        // Only the first deciding line counts. #EXT-X-VERSION, #EXT-X-INDEPENDENT-SEGMENTS and
        // plain comments fit both kinds and are passed over. In a master playlist a URI line only
        // follows an #EXT-X-STREAM-INF, which is found first.
        for (line in body) {
            if (line.startsWith(TAG_STREAM_INF) || line.startsWith(TAG_MEDIA)) {
                // The playlist's own uri becomes the base that every relative URI inside it is
                // resolved against.
                return parseMaster(body, uri.toString())
            }
            if (MEDIA_TAGS.any { line.startsWith(it) } || !line.startsWith("#")) {
                return parseMedia(body, uri.toString())
            }
        }
        // Reached when the body holds only tags and comments that fit both kinds.
        throw ParserException.createForMalformedManifest("Failed to parse the playlist, could not identify any tags.", null)
    }

    private fun parseMaster(lines: List<String>, baseUri: String): MasterPlaylist {
        val tags = ArrayList<String>()
        val mediaTags = ArrayList<String>()
        val variants = ArrayList<Variant>()
        val audios = ArrayList<VariantInfo>()
        val subtitles = ArrayList<VariantInfo>()
        var captionFormat: Format? = null
        var independentSegments = false
        // The #EXT-X-STREAM-INF line waits here until the next line that is not a tag, which is
        // its URI. A second STREAM-INF replaces one that is still waiting.
        var pendingStreamInf: String? = null
        for (line in lines) {
            if (line.startsWith("#EXT")) tags.add(line)
            when {
                line.startsWith(TAG_INDEPENDENT_SEGMENTS) -> independentSegments = true
                line.startsWith(TAG_MEDIA) -> mediaTags.add(line)
                line.startsWith(TAG_STREAM_INF) -> pendingStreamInf = line
                !line.startsWith("#") && pendingStreamInf != null -> {
                    val inf: String = pendingStreamInf
                    pendingStreamInf = null
                    // The variant's id is its index among the variants, so the first one is 0. A
                    // missing or non-numeric BANDWIDTH becomes Format.NO_VALUE.
                    val builder = Format.Builder()
                        .setId(variants.size)
                        .setContainerMimeType(MimeTypes.APPLICATION_M3U8)
                        .setCodecs(attribute(inf, "CODECS"))
                        .setPeakBitrate(attribute(inf, "BANDWIDTH")?.toIntOrNull() ?: Format.NO_VALUE)
                        .setAverageBitrate(attribute(inf, "AVERAGE-BANDWIDTH")?.toIntOrNull() ?: Format.NO_VALUE)
                    // RESOLUTION=1280x720 splits into 1280 and 720. A value without exactly one x
                    // is ignored.
                    attribute(inf, "RESOLUTION")?.split("x")?.takeIf { it.size == 2 }?.let { size ->
                        val width = size[0].toIntOrNull() ?: Format.NO_VALUE
                        val height = size[1].toIntOrNull() ?: Format.NO_VALUE
                        // Sizes of 0 or less mean the resolution is not known.
                        if (width > 0 && height > 0) builder.setWidth(width).setHeight(height)
                    }
                    attribute(inf, "FRAME-RATE")?.toFloatOrNull()?.let { builder.setFrameRate(it) }
                    variants.add(
                        Variant(
                            UriUtil.resolveToUri(baseUri, line), builder.build(), attribute(inf, "VIDEO"),
                            attribute(inf, "AUDIO"), attribute(inf, "SUBTITLES"), attribute(inf, "CLOSED-CAPTIONS"),
                        )
                    )
                }
            }
        }
        // Renditions are built after all lines are read, in the order their #EXT-X-MEDIA tags
        // came. The id joins GROUP-ID and NAME, so GROUP-ID="aud",NAME="English" gives
        // aud:English.
        for (tag in mediaTags) {
            val groupId = attribute(tag, "GROUP-ID")
            val format = Format.Builder()
                .setId(groupId + ":" + attribute(tag, "NAME"))
                .setLabel(attribute(tag, "NAME"))
                .setLanguage(attribute(tag, "LANGUAGE"))
                .setContainerMimeType(MimeTypes.APPLICATION_M3U8)
            val url = attribute(tag, "URI")?.let { UriUtil.resolveToUri(baseUri, it) }
            // Audio and subtitle renditions without a URI are dropped, and only the first
            // CLOSED-CAPTIONS tag is used. Other TYPE values add nothing here but stay in
            // mediaTags.
            when (attribute(tag, "TYPE")) {
                "AUDIO" -> if (url != null) audios.add(VariantInfo(url, format.build(), groupId))
                "SUBTITLES" -> if (url != null) {
                    subtitles.add(VariantInfo(url, format.setSampleMimeType(MimeTypes.TEXT_VTT).build(), groupId))
                }
                "CLOSED-CAPTIONS" -> if (captionFormat == null) {
                    // Captions travel inside the video; INSTREAM-ID CC1 to CC4 name the channel.
                    val instreamId = attribute(tag, "INSTREAM-ID") ?: ""
                    // INSTREAM-ID CC3 gives channel 3 and CEA-608. SERVICE1, or CC followed by
                    // something that is not a number, gives CEA-708 with no channel.
                    val channel = if (instreamId.startsWith("CC")) instreamId.substring(2).toIntOrNull() else null
                    format.setSampleMimeType(if (channel != null) MimeTypes.APPLICATION_CEA608 else MimeTypes.APPLICATION_CEA708)
                    if (channel != null) format.setAccessibilityChannel(channel)
                    captionFormat = format.build()
                }
            }
        }
        return MasterPlaylist(
            baseUri, tags, variants, audios, subtitles, emptyList(), emptyList(), captionFormat, null,
            independentSegments, emptyMap<Any, Any>(), mediaTags,
        )
    }

    private fun parseMedia(lines: List<String>, baseUri: String): MediaPlaylist {
        val tags = ArrayList<String>()
        val segments = ArrayList<Segment>()
        // Playlist-wide values keep whatever was last set. The last six variables describe only
        // the next segment and are reset once its URI line is added.
        var playlistType = PLAYLIST_TYPE_UNKNOWN
        var startOffsetUs = TIME_UNSET
        var mediaSequence = 0L
        var version = 1
        var targetDurationUs = TIME_UNSET
        var partTargetDurationUs = TIME_UNSET
        // An #EXT-X-INDEPENDENT-SEGMENTS in the master playlist holds for its media playlists too.
        // This playlist can only turn it on, never off.
        var independentSegments = masterPlaylist.hasIndependentSegments
        var hasEndTag = false
        var isEncrypted = false
        var hasDiscontinuitySequence = false
        var discontinuitySequence = 0
        var relativeDiscontinuitySequence = 0
        var playlistStartTimeUs = 0L
        var hasProgramDateTime = false
        var serverControl = ServerControl(TIME_UNSET, false, TIME_UNSET, TIME_UNSET, false)
        var initializationSegment: Segment? = null
        var keyUri: String? = null
        var keyIv: String? = null
        var segmentDurationUs = 0L
        var segmentTitle = ""
        var segmentStartTimeUs = 0L
        var byteRangeOffset = 0L
        var byteRangeLength = LENGTH_UNSET
        var gap = false
        for (line in lines) {
            if (line.startsWith("#EXT")) tags.add(line)
            when {
                line.startsWith(TAG_PLAYLIST_TYPE) -> playlistType = when (value(line)) {
                    "VOD" -> PLAYLIST_TYPE_VOD
                    "EVENT" -> PLAYLIST_TYPE_EVENT
                    else -> PLAYLIST_TYPE_UNKNOWN
                }
                line.startsWith(TAG_START) -> {
                    // The tag without a usable TIME-OFFSET gives 0. Without the tag at all, the
                    // offset stays unset.
                    startOffsetUs = micros(attribute(line, "TIME-OFFSET")) ?: 0L
                }
                // Expects a whole number of seconds: 6 becomes 6000000 microseconds.
                line.startsWith(TAG_TARGET_DURATION) -> targetDurationUs = value(line).toLong() * 1_000_000
                line.startsWith(TAG_MEDIA_SEQUENCE) -> {
                    mediaSequence = value(line).toLong()
                }
                line.startsWith(TAG_VERSION) -> version = value(line).toInt()
                line.startsWith(TAG_INDEPENDENT_SEGMENTS) -> independentSegments = true
                line.startsWith(TAG_PART_INF) -> {
                    partTargetDurationUs = micros(attribute(line, "PART-TARGET")) ?: 0L
                }
                line.startsWith(TAG_SERVER_CONTROL) -> serverControl = ServerControl(
                    seconds(attribute(line, "CAN-SKIP-UNTIL")), attribute(line, "CAN-SKIP-DATERANGES") == "YES",
                    seconds(attribute(line, "HOLD-BACK")), seconds(attribute(line, "PART-HOLD-BACK")),
                    attribute(line, "CAN-BLOCK-RELOAD") == "YES",
                )
                line.startsWith(TAG_SKIP) -> {
                    // A delta update leaves out the oldest segments, which the previous load has.
                    val previous = previousPlaylist
                        ?: throw IOException("Delta update of a playlist that was not loaded before")
                    val skipped = attribute(line, "SKIPPED-SEGMENTS")?.toIntOrNull() ?: 0
                    // first is where this load's first segment sits in the previous segments list.
                    // With previous sequence 100 and 10 segments, sequence 103 and
                    // SKIPPED-SEGMENTS=5 copy indices 3 to 7. A sequence below 100, or 3 plus more
                    // than 7 skipped, throws. #EXT-X-MEDIA-SEQUENCE and
                    // #EXT-X-DISCONTINUITY-SEQUENCE must come before the skip tag, since their
                    // values are read only when the loop reaches them.
                    val first = (mediaSequence - previous.mediaSequence).toInt()
                    if (first < 0 || first + skipped > previous.segments.size) {
                        throw IOException("Delta update does not fit the previous playlist")
                    }
                    for (index in first until first + skipped) {
                        val old = previous.segments[index] as Segment
                        // Rebases the old count onto this load's discontinuity sequence: old
                        // relative 2, previous sequence 4 and current sequence 5 give 1. The
                        // running count carries on from this value, so a later
                        // #EXT-X-DISCONTINUITY adds to the last copied segment's count.
                        relativeDiscontinuitySequence =
                            old.relativeDiscontinuitySequence + previous.discontinuitySequence - discontinuitySequence
                        segments.add(
                            Segment(
                                (old as SegmentBase).url, old.initializationSegment, old.url, old.durationUs,
                                relativeDiscontinuitySequence, segmentStartTimeUs, old.drmInitData,
                                old.fullSegmentEncryptionKeyUri, old.encryptionIV, old.byteRangeOffset,
                                old.byteRangeLength, old.hasGapTag, emptyList<PartialSegment>(),
                            )
                        )
                        // Copied segments get start times counted from this playlist's start, not
                        // the start times they had before.
                        segmentStartTimeUs += old.durationUs
                    }
                }
                // Checked before TAG_DISCONTINUITY because that tag is a prefix of this one. In
                // the other order, every sequence tag would count as a discontinuity.
                line.startsWith(TAG_DISCONTINUITY_SEQUENCE) -> {
                    hasDiscontinuitySequence = true
                    discontinuitySequence = value(line).toInt()
                }
                // Each discontinuity adds one to the count that every later segment carries.
                line.startsWith(TAG_DISCONTINUITY) -> relativeDiscontinuitySequence++
                line.startsWith(TAG_PROGRAM_DATE_TIME) -> if (!hasProgramDateTime) {
                    // The date belongs to the next segment; the playlist starts that much earlier.
                    playlistStartTimeUs = Util.msToUs(Util.parseXsDateTime(value(line))) - segmentStartTimeUs
                    // Only the first date is used. A date of 10:00:12 after two 6-second segments
                    // sets the start to 10:00:00, and later segment times follow from their
                    // durations.
                    hasProgramDateTime = true
                }
                line.startsWith(TAG_KEY) -> {
                    val method = attribute(line, "METHOD")
                    // Each key tag sets the key for all following segments. METHOD=NONE ends
                    // encryption. Any other method, a missing one included, marks the whole
                    // playlist encrypted.
                    if (method == "NONE") {
                        keyUri = null
                        keyIv = null
                    } else {
                        isEncrypted = true
                        // A relative key URI is resolved against baseUri. Without a URI, keyUri
                        // stays null and no IV is derived from the sequence number.
                        keyUri = attribute(line, "URI")?.let { UriUtil.resolve(baseUri, it) }
                        keyIv = attribute(line, "IV")
                    }
                }
                line.startsWith(TAG_MAP) -> {
                    val range = attribute(line, "BYTERANGE")
                    var mapOffset = 0L
                    var mapLength = LENGTH_UNSET
                    if (range != null) {
                        val parts = range.split("@")
                        // BYTERANGE is length@offset, so 720@0 reads 720 bytes from offset 0.
                        // Without @ the offset is 0, and without the attribute the length stays
                        // unset.
                        mapLength = parts[0].toLong()
                        if (parts.size > 1) mapOffset = parts[1].toLong()
                    }
                    val url = UriUtil.resolve(baseUri, attribute(line, "URI") ?: "")
                    // The map is stored with the key in force now and is attached to every later
                    // segment until another map replaces it.
                    initializationSegment = Segment(url, mapOffset, mapLength, keyUri, keyIv)
                }
                line.startsWith(TAG_BYTERANGE) -> {
                    // #EXT-X-BYTERANGE:1000@500 sets length 1000 at offset 500. A following
                    // #EXT-X-BYTERANGE:2000 then starts at 1500.
                    val parts = value(line).split("@")
                    byteRangeLength = parts[0].toLong()
                    // Without an offset the range starts where the previous one ended.
                    if (parts.size > 1) byteRangeOffset = parts[1].toLong()
                }
                line.startsWith(TAG_GAP) -> gap = true
                line.startsWith(TAG_ENDLIST) -> hasEndTag = true
                line.startsWith(TAG_INF) -> {
                    val info = value(line)
                    val comma = info.indexOf(',')
                    // #EXTINF:4.004,Intro gives 4004000 microseconds and the title Intro. Without
                    // a comma the whole value is the duration, and an unparseable duration becomes
                    // 0.
                    val seconds = if (comma >= 0) info.substring(0, comma) else info
                    segmentDurationUs = micros(seconds) ?: 0L
                    segmentTitle = if (comma >= 0) info.substring(comma + 1) else ""
                }
                // Any line not starting with # is a segment URI, and the segment takes all
                // per-segment state gathered since the previous one.
                !line.startsWith("#") -> {
                    // Without an IV the segment's media sequence number is the IV.
                    val iv = keyIv ?: if (keyUri != null) java.lang.Long.toHexString(mediaSequence + segments.size) else null
                    // With media sequence 10, the third segment (two already added, skipped ones
                    // included) gets IV c, the hex of 12. A segment without its own byte range
                    // resets the offset to 0, so a later range without @ does not continue from an
                    // unrelated file.
                    if (byteRangeLength == LENGTH_UNSET) byteRangeOffset = 0L
                    segments.add(
                        Segment(
                            UriUtil.resolve(baseUri, line), initializationSegment, segmentTitle, segmentDurationUs,
                            relativeDiscontinuitySequence, segmentStartTimeUs, null, keyUri, iv, byteRangeOffset,
                            byteRangeLength, gap, emptyList<PartialSegment>(),
                        )
                    )
                    // The next segment starts where this one ends. Only a segment with a byte
                    // range moves the running offset on.
                    segmentStartTimeUs += segmentDurationUs
                    if (byteRangeLength != LENGTH_UNSET) byteRangeOffset += byteRangeLength
                    // Clearing these keeps one segment's duration, title, range length or gap mark
                    // from carrying over to the next. The key, map and discontinuity count do
                    // carry over.
                    segmentDurationUs = 0L
                    segmentTitle = ""
                    byteRangeLength = LENGTH_UNSET
                    gap = false
                }
            }
        }
        // The playlist start time is passed only when a program date was seen, and TIME_UNSET
        // otherwise.
        return MediaPlaylist(
            playlistType, baseUri, tags, startOffsetUs, hasProgramDateTime,
            if (hasProgramDateTime) playlistStartTimeUs else TIME_UNSET, hasDiscontinuitySequence,
            discontinuitySequence, mediaSequence, version, targetDurationUs, partTargetDurationUs, independentSegments,
            hasEndTag, isEncrypted, null, segments, emptyList(), serverControl, emptyMap<Any, Any>(),
        )
    }

    /**
     * Returns the text after the first colon, so #EXT-X-VERSION:3 gives 3 and a title holding
     * colons stays whole. A tag without a colon gives the whole line.
     */
    private fun value(line: String): String = line.substring(line.indexOf(':') + 1).trim()

    /**
     * Missing or non-numeric values become TIME_UNSET rather than 0, so ServerControl can tell an
     * absent hold-back from a zero one.
     */
    private fun seconds(value: String?): Long = micros(value) ?: TIME_UNSET

    /** Seconds in decimal as microseconds, exactly: 4.004 is 4004000, where a double gives 4003999. */
    private fun micros(seconds: String?): Long? = seconds?.toBigDecimalOrNull()?.movePointRight(6)?.toLong()

    companion object {
        private const val TIME_UNSET = -9223372036854775807L
        // A segment whose length is LENGTH_UNSET has no byte range and is read as a whole file.
        private const val LENGTH_UNSET = -1L
        private const val PLAYLIST_TYPE_UNKNOWN = 0
        private const val PLAYLIST_TYPE_VOD = 1
        private const val PLAYLIST_TYPE_EVENT = 2

        private const val TAG_HEADER = "#EXTM3U"
        private const val TAG_STREAM_INF = "#EXT-X-STREAM-INF"
        // Ends in a colon so that #EXT-X-MEDIA-SEQUENCE, a media playlist tag, does not match it.
        private const val TAG_MEDIA = "#EXT-X-MEDIA:"
        private const val TAG_INDEPENDENT_SEGMENTS = "#EXT-X-INDEPENDENT-SEGMENTS"
        private const val TAG_PLAYLIST_TYPE = "#EXT-X-PLAYLIST-TYPE"
        private const val TAG_START = "#EXT-X-START"
        private const val TAG_TARGET_DURATION = "#EXT-X-TARGETDURATION"
        private const val TAG_MEDIA_SEQUENCE = "#EXT-X-MEDIA-SEQUENCE"
        private const val TAG_VERSION = "#EXT-X-VERSION"
        private const val TAG_PART_INF = "#EXT-X-PART-INF"
        private const val TAG_SERVER_CONTROL = "#EXT-X-SERVER-CONTROL"
        private const val TAG_SKIP = "#EXT-X-SKIP"
        private const val TAG_DISCONTINUITY_SEQUENCE = "#EXT-X-DISCONTINUITY-SEQUENCE"
        private const val TAG_DISCONTINUITY = "#EXT-X-DISCONTINUITY"
        private const val TAG_PROGRAM_DATE_TIME = "#EXT-X-PROGRAM-DATE-TIME"
        private const val TAG_KEY = "#EXT-X-KEY"
        private const val TAG_MAP = "#EXT-X-MAP"
        private const val TAG_BYTERANGE = "#EXT-X-BYTERANGE"
        private const val TAG_GAP = "#EXT-X-GAP"
        private const val TAG_ENDLIST = "#EXT-X-ENDLIST"
        private const val TAG_INF = "#EXTINF"

        /** Tags that only a media playlist has. */
        private val MEDIA_TAGS = listOf(
            TAG_TARGET_DURATION, TAG_MEDIA_SEQUENCE, TAG_INF, TAG_KEY, TAG_BYTERANGE, TAG_DISCONTINUITY,
            TAG_PROGRAM_DATE_TIME, TAG_ENDLIST, TAG_PLAYLIST_TYPE, TAG_MAP,
        )

        /** The attribute's value in a tag: NAME=value or NAME="value". */
        private fun attribute(tag: String, name: String): String? {
            // The name must follow the start of the tag, a colon or a comma, so looking up
            // BANDWIDTH skips AVERAGE-BANDWIDTH. A quoted value may hold commas, as in
            // CODECS="avc1.4d401f,mp4a.40.2"; an unquoted one ends at the next comma.
            val matcher = Pattern.compile("(?:^|[:,])" + Pattern.quote(name) + "=(\"[^\"]*\"|[^,]*)").matcher(tag)
            if (!matcher.find()) return null
            // The surrounding quotes are removed. An empty value gives an empty string, not null.
            return matcher.group(1)?.removeSurrounding("\"")
        }
    }
}
