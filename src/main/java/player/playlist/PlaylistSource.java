/*
 * Supplies playlist parsers: one for the first load, and one given the master playlist and the
 * previous child.
 */
package player.playlist;

import com.google.android.exoplayer2.upstream.ParsingLoadable;

public interface PlaylistSource {

  ParsingLoadable.Parser resolvePlaylist(MasterPlaylist masterPlaylist, MediaPlaylist oldChild);

  ParsingLoadable.Parser getInitialPlaylist();

}
