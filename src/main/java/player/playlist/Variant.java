package player.playlist;

import android.net.Uri;

import com.google.android.exoplayer2.Format;

/**
 * One variant stream of a master playlist: its location and format.
 */
public final class Variant {
  public final Uri url;
  public final Format format;

  public Variant(Uri url, Format format) {
    this.url = url;
    this.format = format;
  }
}
