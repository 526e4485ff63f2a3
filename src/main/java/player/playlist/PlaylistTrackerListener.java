/*
 * Notified of playlist changes and errors; the error callback returns a boolean.
 */
package player.playlist;

import app.dispatch.AdCallback;

import android.net.Uri;

public interface PlaylistTrackerListener {
	boolean onPlaylistError(Uri trackList, AdCallback callback, boolean forceRetry);
	void onPlaylistChanged();
}
