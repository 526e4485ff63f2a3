/*
 * Concrete app_info database: it gives the base class a schema delegate, reports that TaskState
 * needs no converters or auto-migrations, tracks app_info alone, and creates one TaskState the
 * first time it is asked for.
 */
package com.brisafen.common.firebase.app;

import androidx.emoji2.text.f_2;
import androidx.room.InvalidationTracker;

import app.database.DatabaseSchemaDelegate;

import app.appinfo.TaskState;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class AppInfoDatabase_Impl extends AppInfoDatabase {
    /**
     * Volatile so the unlocked check in appInfoDao sees a fully built DAO.
     */
    public volatile TaskState appInfoDaoCache;

    @Override
    public final f_2 e() {
        return new DatabaseSchemaDelegate(this);
    }

    @Override
    public final Map getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // TaskState needs no type converters.
        hashMap.put(TaskState.class, Collections.emptyList());
        return hashMap;
    }

    @Override // com.brisafen.common.firebase.app.AppInfoDatabase
    public final TaskState appInfoDao() {
        // getAccessStatDao in the base class only calls this method, so both names return the same
        // cached TaskState. The null check is repeated under the lock so concurrent first calls
        // still produce one instance.
        TaskState dao;
        if (this.appInfoDaoCache != null) {
            return this.appInfoDaoCache;
        }
        synchronized (this) {
            if (this.appInfoDaoCache == null) {
                this.appInfoDaoCache = new TaskState(this);
            }
            dao = this.appInfoDaoCache;
        }
        return dao;
    }

    /**
     * Empty maps: no shadow tables or views feed change notifications for app_info.
     */
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Tracks only the app_info table.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "app_info");
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }
}
