/*
 * Concrete SecretOldDataDatabase that mirrors SecretDataDatabase_Impl: the same DAO class,
 * SecretSettingsFragment, serves as its MediaDao and its tracker names the same media_data table.
 * It differs in building its schema delegate from this database alone. oldMediaDao creates the DAO
 * once under a lock on this database and then returns the cached object on later calls.
 */
package com.brisafen.secret.data.db;

import settings.SecretSettingsFragment;

import media.dao.MediaDao;

import app.database.DatabaseSchemaDelegate;

import androidx.emoji2.text.f_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.InvalidationTracker;

public final class SecretOldDataDatabase_Impl extends SecretOldDataDatabase {
    public volatile SecretSettingsFragment oldMediaDaoCache;

    @Override
    public final f_2 e() {
        // Only the database is passed, unlike the other databases here, which add extra arguments.
        return new DatabaseSchemaDelegate(this);
    }

    @Override
    public final Map getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        hashMap.put(MediaDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override // com.brisafen.secret.data.db.SecretOldDataDatabase
    public final MediaDao oldMediaDao() {
        SecretSettingsFragment secretSettingsFragment;
        // Skips the lock when a DAO is already cached.
        if (this.oldMediaDaoCache != null) {
            return this.oldMediaDaoCache;
        }
        synchronized (this) {
            // The null check is repeated inside the lock because another thread may have created
            // the DAO between the first check and acquiring the lock.
            if (this.oldMediaDaoCache == null) {
                this.oldMediaDaoCache = new SecretSettingsFragment(this);
            }
            secretSettingsFragment = this.oldMediaDaoCache;
        }
        return secretSettingsFragment;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Shares the media_data table name with SecretDataDatabase_Impl.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "media_data");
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
