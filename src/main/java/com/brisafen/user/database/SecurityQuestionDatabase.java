/*
 * Abstract RoomDatabase that subclasses complete with a SecurityQuestionDao accessor; it keeps a
 * static volatile instance slot, a lazy helper made from a DeferredAction bound to this database,
 * and a migration container shared by the class.
 */
package com.brisafen.user.database;

import app.connection.DeferredAction;

import app.database.SecurityQuestionDao;

import com.bumptech.glide.c_2;


import kotlin.Lazy;

import room.RoomDatabase;

public abstract class SecurityQuestionDatabase extends RoomDatabase {
    public static volatile SecurityQuestionDatabase instance;
    public final Lazy lazyHelper = c_2.H(new DeferredAction(this, 2));
    public static final migration.MigrationContainer migrationContainer = new migration.MigrationContainer(2);

    public abstract SecurityQuestionDao securityQuestionDao();
}
