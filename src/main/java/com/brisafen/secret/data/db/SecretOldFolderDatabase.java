/*
 * Abstract RoomDatabase that subclasses complete with an oldFolderDao accessor, plus a static
 * volatile instance slot and a class-wide migration container.
 */
package com.brisafen.secret.data.db;

import app.config.MediaShareHelper;

import media.dao.FolderDao;

import room.RoomDatabase;

public abstract class SecretOldFolderDatabase extends RoomDatabase {
    public static volatile SecretOldFolderDatabase instance;
    public static final MediaShareHelper migrationContainer = new MediaShareHelper(12);

    public abstract FolderDao oldFolderDao();
}
