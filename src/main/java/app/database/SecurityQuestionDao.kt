package app.database

import androidx.room.RoomDatabase
import app.db.runner.ScoreMediaUtils

/**
 * Writes the security_question rows: insert adds or replaces questions by type, delete removes
 * them by type. Each runs in one transaction on database.
 */
class SecurityQuestionDao(@JvmField val database: RoomDatabase) {

    @JvmField
    val insertAdapter = EntityInsertAdapter(0)

    @JvmField
    val updateAdapter = EntityDeleteAdapter(0)

    fun insert(questions: List<*>) {
        ScoreMediaUtils.runInTransaction(database, false, true, ActionLambda(19, this, questions))
    }

    fun delete(questions: List<*>) {
        ScoreMediaUtils.runInTransaction(database, false, true, ActionLambda(1, this, questions))
    }
}
