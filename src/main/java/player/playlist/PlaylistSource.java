package player.playlist;

import loading.PlaylistReader;

public interface PlaylistSource {

  /**
   * Picks a reader from the master playlist and the previous child.
   */
  PlaylistReader resolvePlaylist(MasterPlaylist masterPlaylist, MediaPlaylist oldChild);

  PlaylistReader getInitialPlaylist();

}
