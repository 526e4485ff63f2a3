package driver

import android.database.Cursor
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * A connection over a database opened by a support open helper: each statement binds its
 * arguments, then either reads its rows through a cursor (for a query) or runs once.
 */
class SupportConnection(val db: SupportSQLiteDatabase) : SQLiteConnection {

    override fun prepare(sql: String): SQLiteStatement = Statement(db, sql)

    override fun close() {
        db.close()
    }

    private class Statement(val db: SupportSQLiteDatabase, val sql: String) : SQLiteStatement {
        private val bindings = HashMap<Int, Any?>()
        private var cursor: Cursor? = null
        private val isQuery: Boolean = sql.trimStart().let {
            it.startsWith("SELECT", true) || it.startsWith("PRAGMA", true) || it.startsWith("WITH", true)
        }

        /**
         * Argument positions are 1-based and gaps become null: bindings at 1 and 3 give an array
         * of three with null in the middle.
         */
        private fun args(): Array<Any?> {
            val count = bindings.keys.maxOrNull() ?: 0
            return Array(count) { bindings[it + 1] }
        }

        private fun rows(): Cursor = cursor ?: throw IllegalStateException("No row: step() has not run")

        /**
         * Runs the query early so column count and names can be read before step; step reuses this
         * cursor, so the first step still gives the first row.
         */
        private fun open(): Cursor? =
            if (isQuery) cursor ?: db.query(SimpleSQLiteQuery(sql, args())).also { cursor = it } else null

        override fun bindBlob(index: Int, value: ByteArray) { bindings[index] = value }

        override fun bindDouble(index: Int, value: Double) { bindings[index] = value }

        override fun bindLong(index: Int, value: Long) { bindings[index] = value }

        override fun bindText(index: Int, value: String) { bindings[index] = value }

        override fun bindNull(index: Int) { bindings[index] = null }

        override fun getBlob(index: Int): ByteArray = rows().getBlob(index)

        override fun getDouble(index: Int): Double = rows().getDouble(index)

        override fun getLong(index: Int): Long = rows().getLong(index)

        override fun getText(index: Int): String = rows().getString(index)

        override fun isNull(index: Int): Boolean = rows().isNull(index)

        override fun getColumnCount(): Int = open()?.columnCount ?: 0

        override fun getColumnName(index: Int): String = (open() ?: rows()).getColumnName(index)

        /**
         * Maps cursor field types to codes 1 to 5; a null value or any other type gives 5.
         */
        override fun getColumnType(index: Int): Int = when (rows().getType(index)) {
            Cursor.FIELD_TYPE_INTEGER -> 1
            Cursor.FIELD_TYPE_FLOAT -> 2
            Cursor.FIELD_TYPE_STRING -> 3
            Cursor.FIELD_TYPE_BLOB -> 4
            else -> 5
        }

        override fun step(): Boolean {
            if (!isQuery) {
                db.execSQL(sql, args())
                return false
            }
            val rows = cursor ?: db.query(SimpleSQLiteQuery(sql, args())).also { cursor = it }
            return rows.moveToNext()
        }

        override fun reset() {
            cursor?.close()
            cursor = null
        }

        override fun clearBindings() {
            bindings.clear()
        }

        override fun close() {
            reset()
            clearBindings()
        }
    }
}
