package app.storage;

import app.media.folder.MultiRoleWrapper;

import files.FileKey;

import java.io.File;

/**
 * Maps a FileKey to a File; load receives a MultiRoleWrapper session.
 */
public interface FileSource {
    void load(FileKey key, MultiRoleWrapper session);

    File fileFor(FileKey key);
}
