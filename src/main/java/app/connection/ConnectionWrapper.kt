package app.connection

import androidx.sqlite.SQLiteConnection

/**
 * A database connection handed to the blocks that run on it; ConnectionContext carries it in a
 * coroutine context.
 */
class ConnectionWrapper(@JvmField val connection: SQLiteConnection)
