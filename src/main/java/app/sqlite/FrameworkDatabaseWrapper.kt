/*
 * Puts SqlOpenHelper on top of a SqliteOpenHelper that is built lazily. The helper is created the
 * first time getWritableDatabase reads the lazy value. close and setWriteAheadLoggingEnabled first
 * check isInitialized, so neither of them forces the helper to be created.
 */
package app.sqlite

import android.content.Context
import app.connection.DeferredAction
import app.dbsupport.OpenHelperCallback
import app.dbsupport.SqlDatabase
import app.dbsupport.SqlOpenHelper

internal class FrameworkDatabaseWrapper(
    val context: Context,
    private val databaseName: String?,
    val callback: OpenHelperCallback,
    val useNoBackupDirectory: Boolean,
) : SqlOpenHelper {
    val openHelper: Lazy<Any?> = lazy(DeferredAction(this, 9))

    @JvmField
    var writeAheadLoggingEnabled = false

    override fun close() {
        // Without this check, closing an unused wrapper would create a helper just to close it.
        if (openHelper.isInitialized()) {
            (openHelper.value as SqliteOpenHelper).close()
        }
    }

    override fun getDatabaseName(): String? = databaseName

    /**
     * Passing true asks the helper for a writable database, and creates the helper on the first
     * call.
     */
    override fun getWritableDatabase(): SqlDatabase = (openHelper.value as SqliteOpenHelper).getDatabase(true)

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) {
        if (openHelper.isInitialized()) {
            (openHelper.value as SqliteOpenHelper).setWriteAheadLoggingEnabled(enabled)
        }
        // The flag is kept even when no helper exists yet.
        writeAheadLoggingEnabled = enabled
    }
}
