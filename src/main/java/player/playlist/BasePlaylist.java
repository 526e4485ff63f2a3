/*
 * Common fields for playlists. tags is stored as a read-only view of the list passed in, so that
 * list must be non-null and later changes to it stay visible through tags.
 */
package player.playlist;

import java.util.Collections;
import java.util.List;

/** Represents a playlist. */
public abstract class BasePlaylist implements com.google.android.exoplayer2.offline.FilterableManifest {

    public final String baseUri;
    public final List tags;
    public final boolean hasIndependentSegments;

    public BasePlaylist(String baseUri, List tags, boolean hasIndependentSegments) {
        this.baseUri = baseUri;
        this.tags = Collections.unmodifiableList(tags);
        this.hasIndependentSegments = hasIndependentSegments;
    }

}
