/*
 * Immutable description of a master playlist: its variants plus audio, subtitle, closed-caption
 * and muxed-audio renditions. The constructor wraps each list read-only and derives allUris, the
 * distinct URLs in order of first appearance across variants, audios, subtitles, closed captions
 * and muxed audios. copy keeps only the variants, subtitles and closed captions chosen by stream
 * keys and drops both audio lists. It then builds a new playlist, so allUris is recomputed from
 * what remains.
 */
package player.playlist;

import android.net.Uri;

import com.google.android.exoplayer2.offline.StreamKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import com.google.android.exoplayer2.Format;

/** Represents a master playlist. */

public class MasterPlaylist extends BasePlaylist {

  /**
   * Shared empty instance in which every list and map is empty and there is no muxed caption
   * format.
   */
  public static final MasterPlaylist EMPTY = new MasterPlaylist("", Collections.emptyList(),
          Collections.emptyList(), Collections.emptyList(), Collections.emptyList(), Collections.emptyList(),
          Collections.emptyList(), null, Collections.emptyList(),
          false, Collections.emptyMap(), Collections.emptyList());

  public final List<Variant> variants;
  public final List<VariantInfo> audios;
  public final List<VariantInfo> subtitles;
  public final List<VariantInfo> closedCaptions;

  public final List<VariantInfo> muxedAudios;

  public final Format muxedCaptionFormat;
  //null when not provided
  public final List variantsFromAudio;

  public final Map sessionKeyDrmInitData;
  public final List mediaTags;

  /**
   * All unique URLs, in the order they first appear.
   */
  public final List<Uri> allUris;

  public MasterPlaylist(
      String baseUri,
      List tags,
      List<Variant> variants,
      List<VariantInfo> audios,
      List<VariantInfo> subtitles,
      List<VariantInfo> closedCaptions,
      List<VariantInfo> muxedAudios,
      Format muxedCaptionFormat,
      List variantsFromAudio,
      boolean hasIndependentSegments,
      Map sessionKeyDrmInitData,
      List mediaTags) {
    super(baseUri, tags, hasIndependentSegments);
    ArrayList<Uri> urlsList = new ArrayList<>();
    for (int i = 0; i < variants.size(); i++) {
      Uri uri = variants.get(i).url;
      // Example: variant URLs a, b, a followed by audio URLs b, c give allUris [a, b, c].
      if (!urlsList.contains(uri)) {
        urlsList.add(uri);
      }
    }
    addUniqueUris(audios, urlsList);
    addUniqueUris(subtitles, urlsList);
    addUniqueUris(closedCaptions, urlsList);
    addUniqueUris(muxedAudios, urlsList);
    this.allUris = Collections.unmodifiableList(urlsList);
    // The fields are read-only views rather than copies, so every list and map argument except
    // variantsFromAudio must be non-null.
    this.variants = Collections.unmodifiableList(variants);
    this.audios = Collections.unmodifiableList(audios);
    this.subtitles = Collections.unmodifiableList(subtitles);
    this.closedCaptions = Collections.unmodifiableList(closedCaptions);
    this.muxedAudios = Collections.unmodifiableList(muxedAudios);
    this.muxedCaptionFormat = muxedCaptionFormat;
    this.variantsFromAudio = variantsFromAudio != null ? Collections.unmodifiableList(variantsFromAudio) : null;
    this.sessionKeyDrmInitData = Collections.unmodifiableMap(sessionKeyDrmInitData);
    this.mediaTags = Collections.unmodifiableList(mediaTags);
  }

  @Override
  public Object copy(List streamKeys) {
    // Group indexes 0, 1 and 2 select variants, subtitles and closed captions, and keys for any
    // other group match nothing here.
    ArrayList variants = filterByStreamKeys(0, this.variants, streamKeys);
    List audios = Collections.emptyList();
    ArrayList subtitles = filterByStreamKeys(1, this.subtitles, streamKeys);
    ArrayList closedCaptions =
            filterByStreamKeys(2, this.closedCaptions, streamKeys);
    List muxedAudios = Collections.emptyList();
    Map sessionKeyDrmInitData = this.sessionKeyDrmInitData;
    List mediaTags = this.mediaTags;
    MasterPlaylist playlist = new MasterPlaylist(this.baseUri, this.tags, variants, audios,
            subtitles, closedCaptions, muxedAudios, this.muxedCaptionFormat, this.variantsFromAudio,
            this.hasIndependentSegments, sessionKeyDrmInitData, mediaTags);
    return playlist;
  }

  public static void addUniqueUris(List<VariantInfo> playlists, ArrayList<Uri> urls) {
    for (int i = 0; i < playlists.size(); i++) {
      Uri uri = playlists.get(i).url;
      if (!urls.contains(uri)) {
        urls.add(uri);
      }
    }
  }

  /**
   * Returns the items of source whose index appears as streamIndex in some key whose groupIndex
   * equals type, in source order. A duplicate key adds nothing, and an out-of-range index is
   * ignored. Example: keys (0,2), (1,0), (0,0), (0,2) over three variants give [v0, v2].
   */
  public static ArrayList filterByStreamKeys(int type, List source, List streamKeys) {
    ArrayList items = new ArrayList<>(streamKeys.size());

    for (int i = 0; i < source.size(); ++i) {
      Object variant = source.get(i);
      for (int j = 0; j < streamKeys.size(); ++j) {

        StreamKey streamKey = (StreamKey) streamKeys.get(j);
        if (streamKey.groupIndex == type && streamKey.streamIndex == i) {
          items.add(variant);
          // Stopping at the first match keeps each source item in the result at most once.
          break;
        }
      }
    }
    return items;

  }

}
