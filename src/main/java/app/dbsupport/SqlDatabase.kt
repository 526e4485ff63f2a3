package app.dbsupport

/**
 * The database handle that the open helpers hand out.
 */
typealias SqlDatabase = androidx.sqlite.db.SupportSQLiteDatabase
