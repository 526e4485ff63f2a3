/*
 * Concrete old-media database that mirrors TrashMediaDatabase_Impl. Its k_2 also names
 * "media_data" with empty maps. Its DatabaseSchemaDelegate is built with 13 and a byte 0, so Java
 * picks a different constructor overload than the 12/false call. The list, set and DAO-map hooks
 * return the same empty or MediaDao-only values, and oldMediaDao() builds a single SolverSystem on
 * first use.
 */
package com.brisafen.home.trash;

import app.database.DatabaseSchemaDelegate;

import app.media5.SolverSystem;

import dao.MediaDao;

import androidx.emoji2.text.f_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import y0.k_2;

public final class TrashOldMediaDatabase_Impl extends TrashOldMediaDatabase {
    public volatile SolverSystem oldMediaDaoImpl;

    @Override
    public final k_2 d() {
        return new k_2(this, new HashMap(0), new HashMap(0), "media_data");
    }

    @Override
    public final f_2 e() {
        return new DatabaseSchemaDelegate(this, 13, (byte) 0);
    }

    @Override
    public final List g(LinkedHashMap linkedHashMap) {
        return new ArrayList();
    }

    @Override
    public final Set j() {
        return new HashSet();
    }

    @Override
    public final Map k() {
        HashMap hashMap = new HashMap();
        hashMap.put(MediaDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final MediaDao oldMediaDao() {
        SolverSystem solverSystem;
        // Double-checked creation: the read is unlocked once the object is built, and the recheck
        // under the lock means concurrent first calls store only one SolverSystem.
        if (this.oldMediaDaoImpl != null) {
            return this.oldMediaDaoImpl;
        }
        synchronized (this) {
            if (this.oldMediaDaoImpl == null) {
                this.oldMediaDaoImpl = new SolverSystem(this);
            }
            solverSystem = this.oldMediaDaoImpl;
        }
        return solverSystem;
    }
}
