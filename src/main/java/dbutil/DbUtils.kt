package dbutil

import androidx.room.RoomDatabase
import java.util.concurrent.Callable
import sql.QueryDatabase

object DbUtils {
    /**
     * Runs block on db's open database and returns what it returns. With inTransaction set the
     * block runs in one transaction, so a throw rolls back all its writes.
     */
    @JvmStatic
    fun <R> runQuery(db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: (QueryDatabase) -> R): R {
        db.assertNotMainThread()
        db.assertNotSuspendingTransaction()
        val helper = db.openHelper
        if (!inTransaction) {
            val database = if (isReadOnly) helper.readableDatabase else helper.writableDatabase
            return block(QueryDatabase(database))
        }
        val connection = QueryDatabase(helper.writableDatabase)
        return db.runInTransaction(Callable { block(connection) })
    }
}
