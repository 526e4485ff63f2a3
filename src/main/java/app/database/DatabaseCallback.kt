package app.database

import androidx.room.RoomDatabase

/**
 * The callback a database builder adds; caseId names the database (0 security questions, 3
 * convert records, 11 watch filters, 12 collected media, 13 trash). Room's own create and open
 * steps are all that run.
 */
class DatabaseCallback(val caseId: Int) : RoomDatabase.Callback()
