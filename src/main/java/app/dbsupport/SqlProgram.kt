package app.dbsupport

/**
 * A compiled statement that arguments are bound to, counting from 1.
 */
typealias SqlProgram = androidx.sqlite.db.SupportSQLiteProgram
