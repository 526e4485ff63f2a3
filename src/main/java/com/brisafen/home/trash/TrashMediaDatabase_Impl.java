/*
 * Concrete database that answers each framework hook with a fixed value. Its k_2 names
 * "media_data" and has two empty maps, and its DatabaseSchemaDelegate is built with 12 and false.
 * The list and set hooks return empty collections, and the DAO map lists MediaDao with no entries.
 * mediaDao() builds one MultiRoleWrapper on the first call and returns that same object after
 * that.
 */
package com.brisafen.home.trash;

import app.database.DatabaseSchemaDelegate;

import app.media.folder.MultiRoleWrapper;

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

public final class TrashMediaDatabase_Impl extends TrashMediaDatabase {
    public volatile MultiRoleWrapper mediaDaoImpl;

    @Override
    public final k_2 d() {
        return new k_2(this, new HashMap(0), new HashMap(0), "media_data");
    }

    @Override
    public final f_2 e() {
        return new DatabaseSchemaDelegate(this, 12, false);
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
    public final MediaDao mediaDao() {
        MultiRoleWrapper multiRoleWrapper;
        // The fast path skips the lock once the wrapper exists. The second null check inside the
        // lock stops two racing first callers from each building and storing a wrapper.
        if (this.mediaDaoImpl != null) {
            return this.mediaDaoImpl;
        }
        synchronized (this) {
            if (this.mediaDaoImpl == null) {
                this.mediaDaoImpl = new MultiRoleWrapper(this);
            }
            multiRoleWrapper = this.mediaDaoImpl;
        }
        return multiRoleWrapper;
    }
}
