/*
 * Abstract RoomDatabase that subclasses complete with a FolderDao accessor, alongside a static
 * volatile instance slot, a lazy helper made once per database object and a class-wide migration
 * container.
 */
package com.brisafen.secret.data.db;

import app.base.MultiAction;

import app.config.AppConfig;

import media.dao.FolderDao;

import kotlin.Lazy;

import com.bumptech.glide.c_2;

import room.RoomDatabase;

public abstract class SecretFolderDatabase extends RoomDatabase {
    public static volatile SecretFolderDatabase instance;
    public final Lazy lazyHelper = c_2.H(new MultiAction(this, 2));
    public static final AppConfig migrationContainer = new AppConfig(11);

    public abstract FolderDao folderDao();
}
