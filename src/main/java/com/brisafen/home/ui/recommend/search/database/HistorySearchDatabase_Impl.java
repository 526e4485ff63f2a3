package com.brisafen.home.ui.recommend.search.database;

import androidx.emoji2.text.f_2;
import androidx.room.InvalidationTracker;

import app.database.DatabaseSchemaDelegate;

import app.media4.MediaCacheManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class HistorySearchDatabase_Impl extends HistorySearchDatabase {
    /**
     * Volatile so the unlocked check in historyDao sees a fully built DAO.
     */
    public volatile MediaCacheManager historyDaoCache;

    @Override
    public final f_2 e() {
        return new DatabaseSchemaDelegate(this);
    }

    @Override
    public final Map getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // MediaCacheManager needs no type converters.
        hashMap.put(MediaCacheManager.class, Collections.emptyList());
        return hashMap;
    }

    /**
     * Double-checked locking gives one DAO per database instance, and later calls skip the lock.
     */
    @Override // com.brisafen.home.ui.recommend.search.database.HistorySearchDatabase
    public final MediaCacheManager historyDao() {
        MediaCacheManager dao;
        if (this.historyDaoCache != null) {
            return this.historyDaoCache;
        }
        synchronized (this) {
            if (this.historyDaoCache == null) {
                this.historyDaoCache = new MediaCacheManager(this);
            }
            dao = this.historyDaoCache;
        }
        return dao;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Tracks only the history_search table.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "history_search");
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        // No auto-migration specs, and a new set on each call.
        return new HashSet();
    }
}
