package y0;

import android.database.Cursor;

import androidx.emoji2.text.f_2;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.model.NamedFlag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import sql.QueryDatabase;

/**
 * The base of the program's databases. Each _Impl gives its schema as an f_2 from e(), and Room's
 * open helper runs it here.
 */
public abstract class z_2 extends RoomDatabase {
    /**
     * The invalidation tracker over this database's tables.
     */
    public abstract InvalidationTracker d();

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return d();
    }

    public abstract f_2 e();

    /**
     * The auto-migration spec classes this database needs; none unless an _Impl says otherwise.
     */
    public Set j() {
        return new HashSet();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return j();
    }

    /**
     * For each DAO class, the type converter classes it needs; none unless an _Impl says
     * otherwise.
     */
    public Map k() {
        return new HashMap();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        return k();
    }

    /**
     * The auto-migrations for the specs given; none unless an _Impl says otherwise.
     */
    public List g(LinkedHashMap autoMigrationSpecs) {
        return new ArrayList();
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return g(new LinkedHashMap(autoMigrationSpecs));
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        f_2 schema = e();
        RoomOpenHelper callback = new RoomOpenHelper(config, new SchemaDelegate(schema), schema.identityHash, schema.legacyIdentityHash);
        return config.sqliteOpenHelperFactory.create(
                SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build());
    }

    /**
     * The schema calls this each time the file is opened, before the open callbacks run.
     */
    public final void o(QueryDatabase db) {
        mDatabase = db.database;
        internalInitInvalidationTracker(db.database);
    }

    /**
     * Empties every table of the program's own; Room's and SQLite's bookkeeping tables stay.
     */
    @Override
    public void clearAllTables() {
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        List<String> tables = new ArrayList<>();
        try (Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'table'")) {
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                if (!name.startsWith("sqlite_") && !name.equals("room_master_table") && !name.equals("android_metadata")) {
                    tables.add(name);
                }
            }
        }
        runInTransaction(() -> {
            for (String table : tables) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
        });
    }

    private final class SchemaDelegate extends RoomOpenHelper.Delegate {
        private final f_2 schema;

        SchemaDelegate(f_2 schema) {
            super(schema.version);
            this.schema = schema;
        }

        @Override
        public void createAllTables(SupportSQLiteDatabase db) {
            schema.a(new QueryDatabase(db));
        }

        @Override
        public void dropAllTables(SupportSQLiteDatabase db) {
            schema.c(new QueryDatabase(db));
            if (mCallbacks != null) {
                for (Callback callback : mCallbacks) {
                    callback.onDestructiveMigration(db);
                }
            }
        }

        @Override
        public void onCreate(SupportSQLiteDatabase db) {
            schema.s(new QueryDatabase(db));
            if (mCallbacks != null) {
                for (Callback callback : mCallbacks) {
                    callback.onCreate(db);
                }
            }
        }

        @Override
        public void onOpen(SupportSQLiteDatabase db) {
            schema.t(new QueryDatabase(db));
            if (mCallbacks != null) {
                for (Callback callback : mCallbacks) {
                    callback.onOpen(db);
                }
            }
        }

        @Override
        public void onPreMigrate(SupportSQLiteDatabase db) {
            schema.v(new QueryDatabase(db));
        }

        @Override
        public void onPostMigrate(SupportSQLiteDatabase db) {
            schema.u(new QueryDatabase(db));
        }

        @Override
        public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            NamedFlag result = schema.w(new QueryDatabase(db));
            return new RoomOpenHelper.ValidationResult(result.enabled, result.name);
        }
    }

    /**
     * The open helper for config, for callers outside the Room package.
     */
    public SupportSQLiteOpenHelper f(DatabaseConfiguration config) {
        return createOpenHelper(config);
    }
}
