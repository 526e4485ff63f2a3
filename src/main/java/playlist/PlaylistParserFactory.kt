package playlist

import player.playlist.MasterPlaylist
import player.playlist.MediaPlaylist
import upstream.Parser

/**
 * Makes the parsers of a stream's playlists: one for the master playlist, and one for a media
 * playlist read against its master playlist and the previous load of the same media playlist.
 */
interface PlaylistParserFactory {
    fun createParser(): Parser

    fun createParser(masterPlaylist: MasterPlaylist, previousPlaylist: MediaPlaylist?): Parser
}
