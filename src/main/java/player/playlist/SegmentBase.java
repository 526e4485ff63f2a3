package player.playlist;

import com.google.android.exoplayer2.drm.DrmInitData;

/**
 * What a media segment and a partial segment share: where the bytes are, how long they play and
 * where they start relative to the playlist.
 */
public abstract class SegmentBase {
  public final String uri;
  public final Segment initializationSegment;
  public final long durationUs;
  public final int relativeDiscontinuitySequence;
  public final long relativeStartTimeUs;
  public final DrmInitData drmInitData;
  public final String fullSegmentEncryptionKeyUri;
  public final String encryptionIV;
  public final long byteRangeOffset;
  public final long byteRangeLength;
  public final boolean hasGapTag;

  protected SegmentBase(
      String uri,
      Segment initializationSegment,
      long durationUs,
      int relativeDiscontinuitySequence,
      long relativeStartTimeUs,
      DrmInitData drmInitData,
      String fullSegmentEncryptionKeyUri,
      String encryptionIV,
      long byteRangeOffset,
      long byteRangeLength,
      boolean hasGapTag) {
    this.uri = uri;
    this.initializationSegment = initializationSegment;
    this.durationUs = durationUs;
    this.relativeDiscontinuitySequence = relativeDiscontinuitySequence;
    this.relativeStartTimeUs = relativeStartTimeUs;
    this.drmInitData = drmInitData;
    this.fullSegmentEncryptionKeyUri = fullSegmentEncryptionKeyUri;
    this.encryptionIV = encryptionIV;
    this.byteRangeOffset = byteRangeOffset;
    this.byteRangeLength = byteRangeLength;
    this.hasGapTag = hasGapTag;
  }
}
