package filter

import app.database.EntityInsertAdapter
import com.brinelin.image.filter.database.WatchFilterRMDatabase_Impl

/**
 * Access to the watch_filter_rm table: the database it runs on and the adapter that writes one
 * filter's unlocked state.
 */
class FilterDao(@JvmField val database: WatchFilterRMDatabase_Impl) {

    val insertAdapter = EntityInsertAdapter(10)
}
