/*
 * Concrete store behind the favourites: it supplies a schema delegate, declares that SolverSystem
 * needs no converters or auto-migrations, tracks only media_data, and builds one shared
 * SolverSystem on first request.
 */
package com.brisafen.common.collect;

import androidx.emoji2.text.f_2;
import androidx.room.InvalidationTracker;

import app.database.DatabaseSchemaDelegate;

import app.media5.SolverSystem;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class CollectMediaDatabase_Impl extends CollectMediaDatabase {
    /**
     * Volatile so the unlocked check in collectDao sees a fully built DAO.
     */
    public volatile SolverSystem collectDaoCache;

    @Override
    public final f_2 e() {
        // Unlike the other stores here, this delegate is built with two extra arguments besides
        // the database.
        return new DatabaseSchemaDelegate(this, 11, (byte) 0);
    }

    @Override
    public final Map getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // SolverSystem needs no type converters.
        hashMap.put(SolverSystem.class, Collections.emptyList());
        return hashMap;
    }

    @Override // com.brisafen.common.collect.CollectMediaDatabase
    public final SolverSystem collectDao() {
        // The recheck inside the lock matters: without it, two threads that both saw null would
        // each create a SolverSystem and one caller would keep a copy not stored in the cache.
        SolverSystem dao;
        if (this.collectDaoCache != null) {
            return this.collectDaoCache;
        }
        synchronized (this) {
            if (this.collectDaoCache == null) {
                this.collectDaoCache = new SolverSystem(this);
            }
            dao = this.collectDaoCache;
        }
        return dao;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Tracks only the media_data table.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "media_data");
    }

    /**
     * A new empty set on each call; nothing is needed for automatic migrations.
     */
    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }
}
