package app.sqlite

/**
 * The framework helper that FrameworkDatabaseWrapper opens its database through.
 */
typealias SqliteOpenHelper = OpenHelper
