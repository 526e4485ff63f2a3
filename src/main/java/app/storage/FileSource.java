package app.storage;

import app.media.folder.MultiRoleWrapper;

import com.bumptech.glide.load.Key;

import java.io.File;

/**
 * Maps a Key to a File; load receives a MultiRoleWrapper session.
 */
public interface FileSource {
    void load(Key key, MultiRoleWrapper session);

    File fileFor(Key key);
}
