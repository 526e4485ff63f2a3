/*
 * Implements the unlocked-layout database by supplying its schema delegate, type-converter map,
 * invalidation tracker and auto-migration specs, and by handing out one lazily built
 * TorriVanHelper DAO that every caller shares.
 */
package com.callevex.collage.data.database;

import androidx.emoji2.text.f_2;
import androidx.room.InvalidationTracker;

import app.database.DatabaseSchemaDelegate;

import torrivan.TorriVanHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class TorriVanRMDatabase_Impl extends TorriVanRMDatabase {
    /**
     * Volatile so the unlocked check in torriVanDao sees a fully built DAO.
     */
    public volatile TorriVanHelper torriVanDaoCache;

    @Override
    public final f_2 e() {
        return new DatabaseSchemaDelegate(this);
    }

    @Override
    public final Map getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // TorriVanHelper needs no type converters.
        hashMap.put(TorriVanHelper.class, Collections.emptyList());
        return hashMap;
    }

    @Override // com.callevex.collage.data.database.TorriVanRMDatabase
    public final TorriVanHelper torriVanDao() {
        TorriVanHelper dao;
        // Fast path without the lock: once the cache is set it is never reassigned, so later calls
        // skip the monitor.
        if (this.torriVanDaoCache != null) {
            return this.torriVanDaoCache;
        }
        synchronized (this) {
            // Checked again under the lock so two threads that both passed the first check build
            // only one DAO.
            if (this.torriVanDaoCache == null) {
                this.torriVanDaoCache = new TorriVanHelper(this);
            }
            dao = this.torriVanDaoCache;
        }
        return dao;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Tracks only the watch_layout_rm table.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "watch_layout_rm");
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        // No auto-migrations are declared; each call returns a new empty set.
        return new HashSet();
    }
}
