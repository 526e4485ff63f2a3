package app.dbsupport

/**
 * Opens one database file on demand and closes it.
 */
interface SqlOpenHelper {
    fun getDatabaseName(): String?

    fun getWritableDatabase(): SqlDatabase

    fun setWriteAheadLoggingEnabled(enabled: Boolean)

    fun close()
}
