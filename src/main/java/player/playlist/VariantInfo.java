/*
 * Rendition entry made of a URL, a format and a group id; MasterPlaylist collects each url into
 * allUris.
 */
package player.playlist;

import android.net.Uri;

import com.google.android.exoplayer2.Format;

public final class VariantInfo {

  public final Uri url;

  public final Format format;


  public final String groupId;

  public VariantInfo(Uri url, Format format, String groupId) {
    this.url = url;
    this.format = format;
    this.groupId = groupId;
  }

}
