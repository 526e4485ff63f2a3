package sql

import android.database.Cursor
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The open database as the schema delegate and the DAO blocks see it. Every call goes to the
 * wrapped database.
 */
class QueryDatabase(@JvmField val database: SupportSQLiteDatabase) : SupportSQLiteDatabase by database {
    /**
     * The rows that sql selects, as query gives them.
     */
    fun rawQuery(sql: String): Cursor = database.query(sql)
}
