package history

import app.function.OneArgFunction
import sql.QueryDatabase

/**
 * Run on the history database as ScoreMediaUtils.runInTransaction hands it: type 1 deletes the
 * search history entry of the text.
 */
class HistoryDeleteCallback(val text: String, val type: Int) : OneArgFunction {
    override fun invoke(connection: Any?): Any? {
        (connection as QueryDatabase).execSQL("DELETE FROM history_search WHERE text = ?", arrayOf<Any?>(text))
        return Unit
    }
}
