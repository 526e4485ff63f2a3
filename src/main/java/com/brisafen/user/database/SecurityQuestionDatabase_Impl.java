/*
 * Concrete SecurityQuestionDatabase whose overrides supply a schema delegate built from this
 * database alone, no auto-migrations, and a change tracker on the security_question table.
 * securityQuestionDao caches one SecurityQuestionDao per database instance, creating it on first
 * use under a lock on this database. Later calls return the same object from the volatile field
 * without locking.
 */
package com.brisafen.user.database;

import app.database.DatabaseSchemaDelegate;
import app.database.SecurityQuestionDao;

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

public final class SecurityQuestionDatabase_Impl extends SecurityQuestionDatabase {
    /**
     * Declared as the DAO type itself and volatile, so a thread reading it outside the lock sees a
     * fully constructed object.
     */
    public volatile SecurityQuestionDao securityQuestionDaoCache;

    @Override
    public final f_2 e() {
        return new DatabaseSchemaDelegate(this);
    }

    @Override
    public final Map getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // The DAO needs no type converters.
        hashMap.put(SecurityQuestionDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override // com.brisafen.user.database.SecurityQuestionDatabase
    public final SecurityQuestionDao securityQuestionDao() {
        SecurityQuestionDao discountConfig;
        // Unsynchronized read that succeeds on every call after the first.
        if (this.securityQuestionDaoCache != null) {
            return this.securityQuestionDaoCache;
        }
        synchronized (this) {
            // Rechecked while holding the lock; without it, two threads passing the first check
            // could each construct a DAO.
            if (this.securityQuestionDaoCache == null) {
                this.securityQuestionDaoCache = new SecurityQuestionDao(this);
            }
            // Read into a local so the value returned is the one seen inside the lock.
            discountConfig = this.securityQuestionDaoCache;
        }
        return discountConfig;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Only security_question is named for change notifications.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "security_question");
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
