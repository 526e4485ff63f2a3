package app.sqlite

import android.content.Context
import android.database.DatabaseErrorHandler
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase
import app.bridge.TaggedDelegate

/**
 * The framework open helper behind FrameworkDatabaseWrapper. Each callback of the framework goes
 * to callback with the database wrapped once and kept in dbRef, so every caller sees the same
 * wrapper for the same connection.
 */
class OpenHelper(
    val context: Context,
    name: String?,
    val dbRef: TaggedDelegate,
    val callback: SupportSQLiteOpenHelper.Callback
) : SQLiteOpenHelper(
    context,
    name,
    null,
    callback.version,
    DatabaseErrorHandler { db -> callback.onCorruption(wrap(dbRef, db)) }
) {

    /** The database, opened for writing when writable, else for reading. */
    fun getDatabase(writable: Boolean): SupportSQLiteDatabase =
        wrap(dbRef, if (writable) writableDatabase else readableDatabase)

    override fun onConfigure(db: SQLiteDatabase) {
        callback.onConfigure(wrap(dbRef, db))
    }

    override fun onCreate(db: SQLiteDatabase) {
        callback.onCreate(wrap(dbRef, db))
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        callback.onUpgrade(wrap(dbRef, db), oldVersion, newVersion)
    }

    override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        callback.onDowngrade(wrap(dbRef, db), oldVersion, newVersion)
    }

    override fun onOpen(db: SQLiteDatabase) {
        callback.onOpen(wrap(dbRef, db))
    }

    override fun close() {
        super.close()
        dbRef.delegate = null
    }

    companion object {
        /** The wrapper kept in dbRef when it wraps db, else a new one that dbRef then keeps. */
        @JvmStatic
        fun wrap(dbRef: TaggedDelegate, db: SQLiteDatabase): FrameworkSQLiteDatabase {
            val current = dbRef.delegate as FrameworkSQLiteDatabase?
            if (current != null && current.isDelegate(db)) {
                return current
            }
            return FrameworkSQLiteDatabase(db).also { dbRef.delegate = it }
        }
    }
}
