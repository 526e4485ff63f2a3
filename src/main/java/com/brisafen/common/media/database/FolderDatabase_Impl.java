package com.brisafen.common.media.database;

import androidx.emoji2.text.f_2;
import androidx.room.InvalidationTracker;

import app.database.DatabaseSchemaDelegate;

import app.media.folder.MultiRoleWrapper;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class FolderDatabase_Impl extends FolderDatabase {
    /**
     * Volatile so the unlocked check in folderDao sees a fully built DAO.
     */
    public volatile MultiRoleWrapper folderDaoCache;

    @Override
    public final f_2 e() {
        return new DatabaseSchemaDelegate(this, 4);
    }

    @Override
    public final Map getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // MultiRoleWrapper needs no type converters.
        hashMap.put(MultiRoleWrapper.class, Collections.emptyList());
        return hashMap;
    }

    /**
     * Double-checked locking gives one DAO per database instance, and later calls skip the lock.
     */
    @Override // com.brisafen.common.media.database.FolderDatabase
    public final MultiRoleWrapper folderDao() {
        MultiRoleWrapper dao;
        if (this.folderDaoCache != null) {
            return this.folderDaoCache;
        }
        synchronized (this) {
            if (this.folderDaoCache == null) {
                this.folderDaoCache = new MultiRoleWrapper(this);
            }
            dao = this.folderDaoCache;
        }
        return dao;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Tracks only the folder_data table.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "folder_data");
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        // No auto-migration specs, and a new set on each call.
        return new HashSet();
    }
}
