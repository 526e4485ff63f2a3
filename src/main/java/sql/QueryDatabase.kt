package sql

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The open database as the schema delegate and the DAO blocks see it. Every call goes to the
 * wrapped database.
 */
class QueryDatabase(@JvmField val database: SupportSQLiteDatabase) : SupportSQLiteDatabase by database
