package app.db.block

import app.database.EntityInsertAdapter
import filter.FilterDao
import sql.QueryDatabase

/**
 * Work run inside a database transaction on the connection it is given. Kind 1 stores one filter
 * record (target the FilterDao, argument the record), replacing an earlier one of the same id.
 */
class TransactionBlock(val kind: Int, val target: Any?, val argument: Any?) : (Any?) -> Any? {

    override fun invoke(connection: Any?): Any? {
        ((target as FilterDao).insertAdapter as EntityInsertAdapter).insertAll(connection as QueryDatabase, listOf(argument))
        return null
    }
}
