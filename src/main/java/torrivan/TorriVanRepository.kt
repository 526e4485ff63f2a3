package torrivan

import androidx.room.RoomDatabase
import app.callbacks.EventDispatcher
import app.database.ActionLambda
import app.db.runner.ScoreMediaUtils
import com.callevex.collage.data.bean.TorriVanRM

/**
 * Reads and stores the collage layout unlocks (watch_layout_rm) through the DAO helper dao.
 */
class TorriVanRepository(val dao: TorriVanHelper) {

    /**
     * Every stored layout unlock; the query runs on the calling thread.
     */
    @Suppress("UNCHECKED_CAST")
    fun getAllData(): List<TorriVanRM?> =
        ScoreMediaUtils.runInTransaction(dao.primary as RoomDatabase, true, false, EventDispatcher(4)::invoke) as List<TorriVanRM?>

    /**
     * Stores the unlock of one layout, replacing an earlier row of the same layout.
     */
    fun saveTorriVanRM(record: TorriVanRM): Result<Unit> = runCatching {
        ScoreMediaUtils.runInTransaction(dao.primary as RoomDatabase, false, true, ActionLambda(6, dao, record))
        Unit
    }
}
