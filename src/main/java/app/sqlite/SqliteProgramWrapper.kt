/*
 * Adapts a framework SQLiteProgram to the androidx SupportSQLiteProgram interface. Each bind,
 * clear and close call is passed to the delegate unchanged. Bind indexes are 1-based, as in
 * SQLite. The class is open so that subclasses can add their own statement behaviour.
 */
package app.sqlite

import android.database.sqlite.SQLiteProgram
import androidx.sqlite.db.SupportSQLiteProgram as SqlProgram
internal open class SqliteProgramWrapper(val delegate: SQLiteProgram) : SqlProgram {
    override fun bindString(index: Int, value: String) {
        delegate.bindString(index, value)
    }

    override fun close() {
        delegate.close()
    }

    override fun bindLong(index: Int, value: Long) {
        delegate.bindLong(index, value)
    }

    override fun bindNull(index: Int) {
        delegate.bindNull(index)
    }

    override fun bindDouble(index: Int, value: Double) {
        delegate.bindDouble(index, value)
    }

    override fun bindBlob(index: Int, value: ByteArray) {
        delegate.bindBlob(index, value)
    }

    /**
     * Removes all bound values so the program can be bound again and reused.
     */
    override fun clearBindings() {
        delegate.clearBindings()
    }
}
