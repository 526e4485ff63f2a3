/*
 * Concrete convert_record database: it provides a schema delegate, says ConvertRecordDao needs no
 * type converters or auto-migration specs, tracks only convert_record, and creates the DAO lazily.
 * Each call to getRequiredTypeConverters or getRequiredAutoMigrationSpecs builds a fresh
 * collection.
 */
package com.brisafen.common.firebase.convert;

import androidx.emoji2.text.f_2;
import androidx.room.InvalidationTracker;

import app.database.DatabaseSchemaDelegate;

import app.convert.ConvertRecordDao;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class ConvertRecordDatabase_Impl extends ConvertRecordDatabase {
    /**
     * Volatile so the unlocked check in convertRecordDao sees a fully built DAO.
     */
    public volatile ConvertRecordDao convertRecordDaoCache;

    @Override
    public final f_2 e() {
        return new DatabaseSchemaDelegate(this);
    }

    @Override
    public final Map getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // ConvertRecordDao needs no type converters.
        hashMap.put(ConvertRecordDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override // com.brisafen.common.firebase.convert.ConvertRecordDatabase
    public final ConvertRecordDao convertRecordDao() {
        // The first read skips locking once the DAO exists; a thread that finds null locks this
        // database, checks again and only then constructs it, so every caller gets one
        // ConvertRecordDao. The local copy keeps the return from reading the field a second time.
        ConvertRecordDao dao;
        if (this.convertRecordDaoCache != null) {
            return this.convertRecordDaoCache;
        }
        synchronized (this) {
            if (this.convertRecordDaoCache == null) {
                this.convertRecordDaoCache = new ConvertRecordDao(this);
            }
            dao = this.convertRecordDaoCache;
        }
        return dao;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Tracks only the convert_record table.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "convert_record");
    }

    /**
     * Returning an empty set means no auto-migration spec classes must be supplied.
     */
    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }
}
