package history

import androidx.sqlite.SQLiteConnection
import app.function.OneArgFunction

/**
 * Run on the history database's connection: type 1 deletes the search history entry of the text.
 */
class HistoryDeleteCallback(val text: String, val type: Int) : OneArgFunction {
    override fun invoke(connection: Any?): Any? {
        val statement = (connection as SQLiteConnection).prepare("DELETE FROM history_search WHERE text = ?")
        try {
            statement.bindText(1, text)
            statement.step()
        } finally {
            statement.close()
        }
        return Unit
    }
}
