/*
 * Concrete SecretDataDatabase whose overrides give the database its schema delegate, an empty
 * converter list for MediaDao, no auto-migrations and a change tracker on the media_data table.
 * mediaDao builds its DAO on first use under a lock on this database and keeps it in a volatile
 * field, so later calls on the same instance return that object without locking.
 */
package com.brisafen.secret.data.db;

import app.database.DatabaseSchemaDelegate;
import settings.SecretSettingsFragment;

import androidx.emoji2.text.f_2;

import media.dao.MediaDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.InvalidationTracker;

public final class SecretDataDatabase_Impl extends SecretDataDatabase {
    /**
     * Typed as SecretSettingsFragment; returning it from mediaDao means that class is a MediaDao.
     */
    public volatile SecretSettingsFragment mediaDaoCache;

    @Override
    public final f_2 e() {
        return new DatabaseSchemaDelegate(this, 6, false);
    }

    @Override
    public final Map getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        hashMap.put(MediaDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override // com.brisafen.secret.data.db.SecretDataDatabase
    public final MediaDao mediaDao() {
        SecretSettingsFragment discountConfig;
        // Lock-free path once the DAO exists; volatile makes a fully built object visible to other
        // threads.
        if (this.mediaDaoCache != null) {
            return this.mediaDaoCache;
        }
        synchronized (this) {
            // Second check inside the lock, so two threads that both saw null still create only
            // one DAO.
            if (this.mediaDaoCache == null) {
                this.mediaDaoCache = new SecretSettingsFragment(this);
            }
            discountConfig = this.mediaDaoCache;
        }
        return discountConfig;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty and media_data is the only table named for change notifications.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "media_data");
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final List g(LinkedHashMap autoMigrationSpecs) {
        // The argument is ignored; each call returns a new empty list, and
        // getRequiredAutoMigrationSpecs returns a new empty set.
        return new ArrayList();
    }
}
