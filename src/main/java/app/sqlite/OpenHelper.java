package app.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import app.bridge.TaggedDelegate;

/**
 * The framework open helper behind FrameworkDatabaseWrapper. Each callback of the framework goes
 * to callback with the database wrapped once and kept in dbRef, so every caller sees the same
 * wrapper for the same connection.
 */
public class OpenHelper extends SQLiteOpenHelper {

    public final Context context;
    public final TaggedDelegate dbRef;
    public final SupportSQLiteOpenHelper.Callback callback;

    public OpenHelper(Context context, String name, TaggedDelegate dbRef, SupportSQLiteOpenHelper.Callback callback) {
        super(context, name, null, callback.version, db -> callback.onCorruption(wrap(dbRef, db)));
        this.context = context;
        this.dbRef = dbRef;
        this.callback = callback;
    }

    /** The database, opened for writing when writable, else for reading. */
    public SupportSQLiteDatabase getDatabase(boolean writable) {
        return wrap(dbRef, writable ? getWritableDatabase() : getReadableDatabase());
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        callback.onConfigure(wrap(dbRef, db));
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        callback.onCreate(wrap(dbRef, db));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        callback.onUpgrade(wrap(dbRef, db), oldVersion, newVersion);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        callback.onDowngrade(wrap(dbRef, db), oldVersion, newVersion);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        callback.onOpen(wrap(dbRef, db));
    }

    @Override
    public synchronized void close() {
        super.close();
        dbRef.delegate = null;
    }

    /** The wrapper kept in dbRef when it wraps db, else a new one that dbRef then keeps. */
    public static SupportSQLiteDatabase wrap(TaggedDelegate dbRef, SQLiteDatabase db) {
        Object current = dbRef.delegate;
        if (current instanceof FrameworkSQLiteDatabase && ((FrameworkSQLiteDatabase) current).isDelegate(db)) {
            return (FrameworkSQLiteDatabase) current;
        }
        FrameworkSQLiteDatabase wrapped = new FrameworkSQLiteDatabase(db);
        dbRef.delegate = wrapped;
        return wrapped;
    }
}
