/*
 * Abstract RoomDatabase that subclasses complete with a MediaDao accessor; it holds a static
 * volatile instance slot, a lazy helper made once per database object, and a migration container
 * shared by the class.
 */
package com.brisafen.secret.data.db;

import app.config.BlurKit;

import app.base.MultiAction;

import media.dao.MediaDao;

import kotlin.Lazy;

import com.bumptech.glide.c_2;

import room.RoomDatabase;

public abstract class SecretDataDatabase extends RoomDatabase {
    public static volatile SecretDataDatabase instance;
    public final Lazy lazyHelper = c_2.H(new MultiAction(this, 1));
    public static final BlurKit migrationContainer = new BlurKit(11);

    public abstract MediaDao mediaDao();
}
