/*
 * Concrete SecretOldFolderDatabase whose schema delegate is built with this database and 9, whose
 * FolderDao needs no converters, and whose tracker watches folder_data, the same table name the
 * newer folder database uses. oldFolderDao lazily creates one SolverSystem per database object
 * under a lock on this database and returns that cached object afterwards.
 */
package com.brisafen.secret.data.db;

import androidx.emoji2.text.f_2;

import media.dao.FolderDao;

import app.database.DatabaseSchemaDelegate;

import app.media5.SolverSystem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.InvalidationTracker;

public final class SecretOldFolderDatabase_Impl extends SecretOldFolderDatabase {
    /**
     * SolverSystem is returned as FolderDao, so it implements that type; volatile so the unlocked
     * read sees a complete object.
     */
    public volatile SolverSystem oldFolderDaoCache;

    @Override
    public final f_2 e() {
        return new DatabaseSchemaDelegate(this, 9);
    }

    @Override
    public final Map getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        hashMap.put(FolderDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override // com.brisafen.secret.data.db.SecretOldFolderDatabase
    public final FolderDao oldFolderDao() {
        SolverSystem solverSystem;
        // Returns without locking once the DAO has been made.
        if (this.oldFolderDaoCache != null) {
            return this.oldFolderDaoCache;
        }
        synchronized (this) {
            // Checked again under the lock to avoid creating a second DAO when two threads arrive
            // together.
            if (this.oldFolderDaoCache == null) {
                this.oldFolderDaoCache = new SolverSystem(this);
            }
            solverSystem = this.oldFolderDaoCache;
        }
        return solverSystem;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "folder_data");
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final List g(LinkedHashMap autoMigrationSpecs) {
        // No auto-migrations: the map passed in is not read and a new empty list comes back on
        // each call.
        return new ArrayList();
    }
}
