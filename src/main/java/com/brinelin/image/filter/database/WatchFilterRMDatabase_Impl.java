/*
 * Concrete watch_filter_rm database: it hands the base class its schema delegate, states that its
 * one DAO needs no type converters or auto-migrations, tracks a single table, and builds FilterDao
 * lazily so every caller shares one instance.
 */
package com.brinelin.image.filter.database;

import androidx.emoji2.text.f_2;
import androidx.room.InvalidationTracker;

import app.database.DatabaseSchemaDelegate;

import filter.FilterDao;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class WatchFilterRMDatabase_Impl extends WatchFilterRMDatabase {
    /**
     * Volatile so the unlocked check in filterDao sees a fully built DAO.
     */
    public volatile FilterDao filterDaoCache;

    @Override
    public final f_2 e() {
        return new DatabaseSchemaDelegate(this);
    }

    @Override
    public final Map getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // FilterDao needs no type converters.
        hashMap.put(FilterDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override // com.brinelin.image.filter.database.WatchFilterRMDatabase
    public final FilterDao filterDao() {
        // Double-checked creation: the unlocked read serves the common case, and the recheck under
        // this database's own monitor stops two racing threads from each building a FilterDao. dao
        // is taken inside the lock, so the value returned is the one just checked.
        FilterDao dao;
        if (this.filterDaoCache != null) {
            return this.filterDaoCache;
        }
        synchronized (this) {
            if (this.filterDaoCache == null) {
                this.filterDaoCache = new FilterDao(this);
            }
            dao = this.filterDaoCache;
        }
        return dao;
    }

    /**
     * Both maps are empty, so no shadow tables and no views are mapped onto watch_filter_rm.
     */
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Tracks only the watch_filter_rm table.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "watch_filter_rm");
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }
}
