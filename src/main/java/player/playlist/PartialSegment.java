package player.playlist;

import com.google.android.exoplayer2.drm.DrmInitData;

/**
 * Represents a partial segment.
 */
public final class PartialSegment extends SegmentBase {

  /**
   * Whether the partial segment is independent.
   */
  public final boolean independent;
  /**
   * Whether the partial segment is the last in the containing segment.
   */
  public final boolean last;

  /**
   * Only independent and last are added to the base fields. Both are stored as given and are never
   * checked against the containing segment.
   */
  public PartialSegment(
      String url,
      Segment initializationSegment,
      long durationUs,
      int relativeDiscontinuitySequence,
      long relativeStartTimeUs,
      DrmInitData drmInitData,
      String fullSegmentEncryptionKeyUri,
      String encryptionIV,
      long byteRangeOffset,
      long byteRangeLength,
      boolean gapTag,
      boolean independent,
      boolean last) {
    super(
        url,
        initializationSegment,
        durationUs,
        relativeDiscontinuitySequence,
        relativeStartTimeUs,
        drmInitData,
        fullSegmentEncryptionKeyUri,
        encryptionIV,
        byteRangeOffset,
        byteRangeLength,
        gapTag);
    this.independent = independent;
    this.last = last;
  }
}
