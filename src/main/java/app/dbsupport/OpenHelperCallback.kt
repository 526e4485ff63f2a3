package app.dbsupport

/**
 * Told when a database is configured, created, upgraded, downgraded or opened.
 */
typealias OpenHelperCallback = androidx.sqlite.db.SupportSQLiteOpenHelper.Callback
