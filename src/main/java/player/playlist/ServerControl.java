package player.playlist;

/**
 * The server control attributes of a media playlist; none is given by the playlists read here.
 */
public final class ServerControl {
}
