package app.database

import androidx.room.RoomDatabase

/**
 * The callback a database builder adds; caseId names the database (0 security questions, 3
 * convert records, 5 search history, 7 secret media, 8 secret folders, 9 old secret media, 10 old
 * secret folders, 11 watch filters, 12 collected media, 13 trash). Room's own create and open
 * steps are all that run.
 */
class DatabaseCallback(val caseId: Int) : RoomDatabase.Callback()

/**
 * The name MediaHelper gives the same callback.
 */
typealias OpenCallback = DatabaseCallback

/**
 * The name the secret, old secret folder and search history builders give the same callback.
 */
typealias Migration = DatabaseCallback
