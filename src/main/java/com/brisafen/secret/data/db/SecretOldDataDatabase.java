/*
 * Abstract RoomDatabase that subclasses complete with an oldMediaDao accessor; it has a static
 * instance slot and migration container but no lazy helper.
 */
package com.brisafen.secret.data.db;

import app.config.MediaHelper;

import media.dao.MediaDao;

import room.RoomDatabase;

public abstract class SecretOldDataDatabase extends RoomDatabase {
    public static volatile SecretOldDataDatabase instance;
    public static final MediaHelper migrationContainer = new MediaHelper(12);

    public abstract MediaDao oldMediaDao();
}
