/*
 * Reads the app_info table of a Room database into AppInfo objects and writes one back. Both
 * methods go through ScoreMediaUtils.runInTransaction on the same database with their two boolean
 * flags swapped: the read passes a lambda that queries and maps the cursor, the write an
 * ActionLambda carrying this object and the info.
 */
package app.appinfo

import androidx.room.RoomDatabase
import app.database.ActionLambda
import app.database.EntityInsertAdapter
import app.db.runner.ScoreMediaUtils
import com.android.billingclient.api.k_2
import com.brisafen.common.firebase.app.AppInfo
import sql.QueryDatabase

/**
 * The app_info table: reads its rows and inserts or replaces one by id.
 */
class TaskState(@JvmField val database: RoomDatabase) {

    @JvmField
    val insertAdapter = EntityInsertAdapter(2)

    /** Every app_info row; in practice the single "app_info" row or none. */
    fun getAccessStat(): List<AppInfo>? {
        @Suppress("UNCHECKED_CAST")
        return ScoreMediaUtils.runInTransaction(database, true, false, { db: QueryDatabase ->
            db.query("SELECT * FROM app_info").use { cursor ->
                val id = k_2.v(cursor, "id")
                // The values from k_2.v are fetched once, before any row is read, and serve as the
                // column indexes in the loop.
                val versionCode = k_2.v(cursor, "versionCode")
                val record1 = k_2.v(cursor, "record1")
                val record2 = k_2.v(cursor, "record2")
                val record3 = k_2.v(cursor, "record3")
                val record4 = k_2.v(cursor, "record4")
                val record5 = k_2.v(cursor, "record5")
                val record6 = k_2.v(cursor, "record6")
                val result = ArrayList<AppInfo>()
                // An empty table leaves the list empty.
                while (cursor.moveToNext()) {
                    // NULL in record4 to record6 becomes an empty string.
                    result.add(
                        AppInfo(
                            cursor.getString(id),
                            cursor.getLong(versionCode),
                            cursor.getLong(record1),
                            cursor.getLong(record2),
                            cursor.getLong(record3),
                            if (cursor.isNull(record4)) "" else cursor.getString(record4),
                            if (cursor.isNull(record5)) "" else cursor.getString(record5),
                            if (cursor.isNull(record6)) "" else cursor.getString(record6)
                        )
                    )
                }
                // The list is the block's value, returned after use closes the cursor.
                result
            }
        }) as List<AppInfo>?
    }

    /** Inserts info, or replaces the row with the same id, in one transaction. */
    fun insertOrUpdate(info: AppInfo) {
        ScoreMediaUtils.runInTransaction(database, false, true, ActionLambda(7, this, info))
    }
}
