/*
 * Concrete SecretFolderDatabase whose overrides give a schema delegate built with this database
 * and 7, an empty converter list for FolderDao, no auto-migrations and a change tracker on the
 * folder_data table. folderDao uses double-checked locking on this database, so the first call
 * creates a MultiRoleWrapper and every later call on the same instance returns that same object.
 */
package com.brisafen.secret.data.db;

import app.media.folder.MultiRoleWrapper;

import androidx.emoji2.text.f_2;

import media.dao.FolderDao;

import app.database.DatabaseSchemaDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.InvalidationTracker;

public final class SecretFolderDatabase_Impl extends SecretFolderDatabase {
    /**
     * Holds a MultiRoleWrapper, which being returned as FolderDao must implement that type;
     * volatile so readers outside the lock see it fully built.
     */
    public volatile MultiRoleWrapper folderDaoCache;

    @Override
    public final f_2 e() {
        return new DatabaseSchemaDelegate(this, 7);
    }

    @Override
    public final Map getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        hashMap.put(FolderDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override // com.brisafen.secret.data.db.SecretFolderDatabase
    public final FolderDao folderDao() {
        MultiRoleWrapper folderMediaRelationDao;
        // Common case after the first call: no lock is taken.
        if (this.folderDaoCache != null) {
            return this.folderDaoCache;
        }
        synchronized (this) {
            // Recheck under the lock so a thread that lost the race reuses the object the winner
            // stored.
            if (this.folderDaoCache == null) {
                this.folderDaoCache = new MultiRoleWrapper(this);
            }
            folderMediaRelationDao = this.folderDaoCache;
        }
        return folderMediaRelationDao;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Only folder_data is named, so change notifications cover that one table.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "folder_data");
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final List g(LinkedHashMap autoMigrationSpecs) {
        return new ArrayList();
    }
}
