package player.playlist;

import android.net.Uri;

import com.google.android.exoplayer2.Format;

/** A variant stream of a master playlist, with the rendition groups it plays with. */
public final class Variant {

  public final Uri url;
  public final Format format;
  public final String videoGroupId;
  public final String audioGroupId;
  public final String subtitleGroupId;
  public final String captionGroupId;

  public Variant(Uri url, Format format, String videoGroupId, String audioGroupId,
      String subtitleGroupId, String captionGroupId) {
    this.url = url;
    this.format = format;
    this.videoGroupId = videoGroupId;
    this.audioGroupId = audioGroupId;
    this.subtitleGroupId = subtitleGroupId;
    this.captionGroupId = captionGroupId;
  }
}
