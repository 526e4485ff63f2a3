package player.playlist;

import com.google.android.exoplayer2.drm.DrmInitData;

/** What segments and partial segments share: where they are, when they play and how to decrypt them. */
public class SegmentBase implements Comparable<Long> {

  public final String url;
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

  public SegmentBase(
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
      boolean hasGapTag) {
    this.url = url;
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

  /** Orders by start time, so a start time can be searched for in a list of segments. */
  @Override
  public int compareTo(Long relativeStartTimeUs) {
    return Long.compare(this.relativeStartTimeUs, relativeStartTimeUs);
  }
}
