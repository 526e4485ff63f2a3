/*
 * Media segment reference that adds its own url field and an immutable list of parts to the
 * SegmentBase fields.
 */
package player.playlist;

import com.google.common.collect.ImmutableList;

import com.google.android.exoplayer2.drm.DrmInitData;

import java.util.List;

/** Media segment reference. */
public final class Segment extends SegmentBase {

  public final String url;
  public final ImmutableList initSegment;

  /**
   * The url argument goes to the base class as its first argument, while this class's own url
   * field gets an empty value and parts gets an empty list.
   */
  public Segment(String url, long byteRangeOffset, long byteRangeLength, String fullSegmentEncryptionKeyUri, String encryptionIV) {
    // no duration, no discontinuity sequence and an unset start time
    this(url, null, "", 0, -1, -9223372036854775807L, null, fullSegmentEncryptionKeyUri, encryptionIV, byteRangeOffset, byteRangeLength, false, ImmutableList.of());
  }
 public Segment(
	 String uri, 
	 Segment initializationSegment, 
	 String url, 
	 long durationUs, 
	 int relativeDiscontinuitySequence,
     long relativeStartTimeUs, 
     DrmInitData drmInitData, 
     String fullSegmentEncryptionKeyUri, 
     String encryptionIV,
     long byteRangeOffset, 
     long byteRangeLength, 
     boolean hasGapTag,
     List parts
 ) {
    super(uri, initializationSegment, durationUs, relativeDiscontinuitySequence, relativeStartTimeUs, drmInitData, fullSegmentEncryptionKeyUri, encryptionIV, byteRangeOffset, byteRangeLength, hasGapTag);
    this.url = url;
    // Holds an immutable copy of the parts argument, so later changes to the caller's list do not
    // show here, and null elements throw.
    this.initSegment = ImmutableList.copyOf(parts);
  } 
}
