/*
 * Immutable snapshot of a media playlist's timing, encryption and segment data. The constructor
 * copies segments, trailing parts and rendition reports into Guava immutable collections. It
 * derives durationUs from the end of the last part or segment and clamps the requested start
 * offset into that duration. copy ignores stream keys and returns this same object.
 */
package player.playlist;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Iterables;

import com.google.android.exoplayer2.drm.DrmInitData;

import java.util.List;
import java.util.Map;

/** Represents a media playlist. */
public final class MediaPlaylist extends BasePlaylist {

public final int playlistType;
public final long startTimeUs;
/**
 * Set from the preciseStart argument.
 */
public final boolean hasProgramDateTime;
public final boolean hasDiscontinuitySequence;
public final int discontinuitySequence;
public final long mediaSequence;
public final int version;
public final long targetDurationUs;
public final long partTargetDurationUs;
public final boolean hasEndTag;
public final boolean isEncrypted;
public final DrmInitData protectionSchemeData;
public final ImmutableList segments;
public final ImmutableList parts;
public final ImmutableMap renditionReports;
public final long durationUs;
public final long startOffsetUs;
public final boolean hasPositiveStartOffset;
public final ServerControl serverControl;

public MediaPlaylist(
    int playlistType,
    String baseUri,
    List tags,
    long startOffsetUs,
    boolean preciseStart,
    long startTimeUs,
    boolean hasDiscontinuitySequence,
    int discontinuitySequence,
    long mediaSequence,
    int version,
    long targetDurationUs,
    long partTargetDurationUs,
    boolean hasIndependentSegments,
    boolean hasEndTag,
    boolean isEncrypted,
    DrmInitData protectionSchemeData,
    List<Segment> segments,
    List<PartialSegment> trailingParts,
    ServerControl serverControl,
    Map renditionReports) {
  super(baseUri, tags, hasIndependentSegments);
  this.playlistType = playlistType;
  this.startTimeUs = startTimeUs;
  this.hasProgramDateTime = preciseStart;
  this.hasDiscontinuitySequence = hasDiscontinuitySequence;
  this.discontinuitySequence = discontinuitySequence;
  this.mediaSequence = mediaSequence;
  this.version = version;
  this.targetDurationUs = targetDurationUs;
  this.partTargetDurationUs = partTargetDurationUs;
  this.hasEndTag = hasEndTag;
  this.isEncrypted = isEncrypted;
  this.protectionSchemeData = protectionSchemeData;
  // Guava's copyOf takes a real copy, and it throws on null elements, or on null keys or values
  // for the map.
  this.segments = ImmutableList.copyOf(segments);
  this.parts = ImmutableList.copyOf(trailingParts);
  this.renditionReports = ImmutableMap.copyOf(renditionReports);
  // the playlist ends where its last part, or else its last segment, ends
  if (!trailingParts.isEmpty()) {
    PartialSegment lastPart = (PartialSegment) Iterables.getLast(trailingParts);
    // Example: a last part starting at 10000000 us and lasting 2000000 us gives 12000000 us.
    this.durationUs = lastPart.relativeStartTimeUs + lastPart.durationUs;
  } else if (!segments.isEmpty()) {
    Segment lastSegment = (Segment) Iterables.getLast(segments);
    this.durationUs = lastSegment.relativeStartTimeUs + lastSegment.durationUs;
  } else {
    // With no parts or segments the duration is 0, so any start offset other than
    // -9223372036854775807 becomes 0.
    this.durationUs = 0;
  }
  // a negative start offset counts back from the end of the playlist
  this.startOffsetUs = startOffsetUs != -9223372036854775807L
          ? (startOffsetUs >= 0
          ? Math.min(this.durationUs, startOffsetUs)
          : Math.max(0, this.durationUs + startOffsetUs))
          : -9223372036854775807L;
  // startOffsetUs is clamped: with a 30 s duration, 50 s gives 30 s, -5 s gives 25 s, -40 s gives
  // 0, and -9223372036854775807 is kept. This flag reads the raw argument instead, so 0 and 50 s
  // both count as positive.
  this.hasPositiveStartOffset = startOffsetUs >= 0;
  this.serverControl = serverControl;
}

    @Override
  public Object copy(List streamKeys) {
    return this;
  }
}
